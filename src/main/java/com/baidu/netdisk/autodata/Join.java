/*
 * Describes a join on a method: joinType takes one of the three SQL join keywords declared here
 * and defaults to LEFT JOIN, while target class, table, alias, where and condition are optional.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface Join {
    String joinLeft = "LEFT JOIN";
    String joinInner = "INNER JOIN";
    String joinCross = "CROSS JOIN";

    String joinType() default joinLeft;

    Class targetClass() default Void.class;

    String table() default "";

    String alias() default "";

    String where() default "";

    String condition() default "";
}
