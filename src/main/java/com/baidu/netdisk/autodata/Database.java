/*
 * Describes a database on a package or type: the entity class list is required, while version,
 * upgrades, name, views and helper class all have defaults.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PACKAGE, ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface Database {
    Class[] entities();

    @Deprecated
    int version() default 1;

    Upgrade[] upgrades() default {};

    String name() default "";

    View[] views() default {};

    Class helperClass() default Void.class;
}
