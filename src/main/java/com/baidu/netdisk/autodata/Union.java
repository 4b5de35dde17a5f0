/*
 * Describes one SELECT part that View nests through its unions element. Only tables is required.
 * limit and offset default to -1, and the column arrays, clauses and joins default to empty.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Union {
    String[] extraColumns() default {};

    String[] columns() default {};

    String[] tables();

    String where() default "";

    String groupBy() default "";

    String orderBy() default "";

    String having() default "";

    int limit() default -1;

    int offset() default -1;

    Join[] joins() default {};

    Class entityClass() default Void.class;
}
