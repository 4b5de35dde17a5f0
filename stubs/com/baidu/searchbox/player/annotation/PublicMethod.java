// Stand-in for the video player SDK's annotation com.baidu.searchbox.player.annotation.PublicMethod
// (not served by any registry): marks a player method as public API, with the SDK version it came in.
package com.baidu.searchbox.player.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.FIELD})
public @interface PublicMethod {
    String version() default "";
}
