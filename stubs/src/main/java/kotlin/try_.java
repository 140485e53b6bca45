/*
 * Stands in for the Kotlin stdlib's class annotation (obfuscated try_) that kotlin.do_.do__2 carries.
 */
package kotlin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface try_ {
}
