package evdalio.core.datadict.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标志字段属性用于保存时候自动赋值
 * 可以为方法和属性设置注解
 */

@Inherited
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoGenerator {
	/**
	 * 是生成器属性
	 * @return
	 */
	public String generator() default "";
	/**
	 * 生成键
	 * @return
	 */
	public String key() default "";
}
