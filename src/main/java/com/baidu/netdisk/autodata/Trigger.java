/*
 * Describes a trigger on a type, in which event, table and statement are required and column,
 * condition and the per-row flag are optional. The constants hold the SQL timing keywords BEFORE
 * and AFTER and the event keywords INSERT, DELETE and UPDATE.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Trigger {
    String timingBefore = "BEFORE";
    String timingAfter = "AFTER";
    String eventInsert = "INSERT";
    String eventDelete = "DELETE";
    String eventUpdate = "UPDATE";

    String event();

    String table();

    String column() default "";

    boolean forEachRow() default false;

    String condition() default "";

    String statement();
}
