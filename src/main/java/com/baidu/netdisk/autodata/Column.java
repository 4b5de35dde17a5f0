/*
 * Binds a field to a name and an optional default value; RUNTIME retention keeps both readable
 * through reflection while the program runs.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String value();

    String defaultValue() default "";
}
