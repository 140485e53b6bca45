/*
 * Deprecated annotation kept at runtime on types, carrying an optional name and key that both
 * default to empty strings.
 */
package com.bytedance.applog.alias;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigAlias {

    String name() default "";

    String key() default "";
}
