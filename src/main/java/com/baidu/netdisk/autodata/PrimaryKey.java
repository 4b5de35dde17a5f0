/*
 * Names the primary key columns of a field or type; autoGenerate is true unless set, and
 * conflictClause is a free string, such as a Conflict constant.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface PrimaryKey {
    String[] value(); // 主键字段

    boolean autoGenerate() default true; // 是否自动递增

    String conflictClause() default "";
}
