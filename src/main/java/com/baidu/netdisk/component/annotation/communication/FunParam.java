/*
 * Marks a type as an exposed parameter of an interface method, keyed by a required name kept for
 * runtime reflection.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 调用接口方法的需要参数暴露出去，那么我们在这个参数暴露出去的注解
 */

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FunParam {
    String value();
}
