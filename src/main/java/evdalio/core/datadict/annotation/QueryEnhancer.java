/*
 * Runtime annotation placed on a type or a field, carrying one required enhancer string.
 */
package evdalio.core.datadict.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * QueryEnhancer注解设置实体的默认查询增加类或者追加查询增加器
 */
@Inherited
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryEnhancer {
    // No default value, so every use must set it.
    public String enhancer();//备注: 需要query的时候要做拼装
}
