/*
 * A marker for methods with no members; SOURCE retention keeps it out of class files.
 */
package com.baidu.netdisk.autoservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface Exclusive {
}
