/*
 * Marks a type as the implementation of a called method; RUNTIME retention lets code read its name
 * by reflection.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 调用方法的实现类
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Caller {
    String value();
}
