/*
 * Marks a type as a named result callback; CLASS retention keeps it in class files but out of
 * runtime reflection.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 回调函数，在我们需要通过结果回调的时候使用。
 */

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface CallBack {
    String value();
}
