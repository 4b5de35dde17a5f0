/*
 * Gives a type a URI string plus optional paths; @Repeatable through Uris lets several sit on one
 * type, and View uses it as a nested element.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(Uris.class)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Uri {
    String value();

    String[] paths() default {};
}
