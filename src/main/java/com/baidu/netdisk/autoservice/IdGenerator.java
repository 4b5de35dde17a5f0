/*
 * A marker for methods, kept in class files by CLASS retention; nextId below carries it.
 */
package com.baidu.netdisk.autoservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface IdGenerator {
}
