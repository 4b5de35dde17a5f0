/*
 * Stand-in for the pyramid IoC marker of a service implementation (its processor is not served;
 * com.baidu.pyramid.runtime.service.ServiceManager keeps the registrations it would generate).
 */
package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Service {
}
