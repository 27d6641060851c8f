/*
 * Runtime annotation on methods or fields carrying one required collection string.
 */
package evdalio.core.datadict.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将所有的子对象的设置的字段都列出来<br>
 */
@Inherited
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SpreadField {

    // It has no default, so every use must give it.
    public String collection();
}
