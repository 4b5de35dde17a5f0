/*
 * Declares the implementing class of a result type; its required name survives to runtime, so
 * reflection can find it.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这个注解的实现类，可以作为函数执行的结果返回，我们需要实现的类通过改注解进行声明
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FunResultImpl {
    String value();
}
