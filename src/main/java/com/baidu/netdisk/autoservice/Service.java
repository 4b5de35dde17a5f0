/*
 * Describes a service type: contract is required, the interface and implementation classes default
 * to Void.class, defaultClass defaults to IdSequence, and the remaining strings are optional.
 */
package com.baidu.netdisk.autoservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Service {
    Class contract();

    Class interfaceClass() default Void.class;

    Class implClass() default Void.class;

    Class defaultClass() default IdSequence.class;

    String serviceName() default ""; // 缺省名称

    String group() default ""; // 用于分组

    String description() default ""; // 描述
}
