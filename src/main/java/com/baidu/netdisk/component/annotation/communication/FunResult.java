/*
 * Marks a type usable as a function's returned result, under a required name that stays visible to
 * reflection at runtime.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这个注解的实现类，可以作为函数执行的结果返回
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FunResult {
    String value();
}
