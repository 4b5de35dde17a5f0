/*
 * Tags a type with an authority, a value and a name for routing; all three default to empty, so
 * bare use compiles.
 */
package com.baidu.netdisk.component.annotation.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouterDBOpenable {
    String authority() default "";
    String value() default "";
    String name() default "";
}
