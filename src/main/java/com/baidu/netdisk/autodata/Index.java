/*
 * Lists the field names to index; @Repeatable through Indices lets several appear on one type, and
 * the compiler wraps them in that container.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(Indices.class)
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface Index {
    String[] value(); // 建立索引的字段
}
