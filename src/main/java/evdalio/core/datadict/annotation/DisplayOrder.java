/*
 * Runtime annotation for methods or fields, read by reflection, that names the field it applies to
 * and carries one boolean sort flag.
 */
package evdalio.core.datadict.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 显示顺序字段
 */
@Inherited
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DisplayOrder {
    public String fieldName();//此DisplayOrder应用于的字段名
    public boolean decend() default false;//此字段下的默认排序方式
}
