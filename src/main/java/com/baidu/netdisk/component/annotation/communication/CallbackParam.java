/*
 * Marks a type as the parameter for running a callback, named by a required string that reflection
 * can read at runtime.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这是执行callback函数的参数
 */

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CallbackParam {
    String value();
}
