/*
 * Describes a named view with the same query elements as Union, plus a required name, a Uri,
 * nested Union parts and an entity class. Only tables and name have no defaults, and limit and
 * offset default to -1.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface View {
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

    String name();

    Uri uri() default @Uri("");

    Union[] unions() default {};

    Class entityClass() default Void.class;
}
