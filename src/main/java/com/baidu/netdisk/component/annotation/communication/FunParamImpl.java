/*
 * Marks a type that implements a parameter type, with a required name that reflection can read at
 * runtime.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要实现参数类的时候，我们使用这个注解标记
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FunParamImpl {
    String value();
}
