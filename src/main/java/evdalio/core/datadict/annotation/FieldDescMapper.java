/*
 * Runtime annotation on methods or fields that names a mapper and optional filter fields.
 */
package evdalio.core.datadict.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段的描述文字设置---对field做描述文字注入
 */
@Inherited
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldDescMapper {
    public String mapper();
    // When omitted, this reads as an empty array, not null.
    public String[] filterFields() default {};
}
