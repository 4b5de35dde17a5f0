/*
 * Attaches an integer to a method; CLASS retention keeps it in class files but hides it from
 * reflection.
 */
package com.baidu.netdisk.autoservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Priority {
    int value();
}
