/*
 * Declares columns that must be unique together on a field or type, with an optional conflict
 * clause string, kept only at compile time.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface Unique {
    String[] value();

    String conflictClause() default "";
}
