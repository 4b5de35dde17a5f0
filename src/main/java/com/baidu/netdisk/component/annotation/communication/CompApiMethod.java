package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 组件默认暴露的API方法，作为静态扫描的标识而已
 */

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface CompApiMethod {
}
