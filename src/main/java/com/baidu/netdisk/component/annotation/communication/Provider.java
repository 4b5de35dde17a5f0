/*
 * Lists the interface paths a type provides; value is an array, yet a single string is enough, as
 * ACCommonApi shows.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 提供接口的类实现路径
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Provider {
    String[] value();
}
