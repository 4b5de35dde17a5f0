/*
 * Marks a type with one string value; SOURCE retention means only annotation processors ever see
 * it.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Authority {
    String value();
}
