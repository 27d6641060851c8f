/*
 * Runtime-retained marker annotation; with no @Target, it fits any declaration kind.
 */
package evdalio.core.datadict.annotation;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface DisableQuery {
}
