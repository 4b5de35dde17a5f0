package com.baidu.netdisk.component.annotation.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouterServiceScheduler {
    /**
     * The scheduler name may be omitted; CLASS retention limits it to build-time use.
     */
    String schedulerName() default "";

    /**
     * The component name that Intents carry in "com.baidu.netdisk.EXTRA_SERVICE_COMPONENT"; users
     * give it as component, moduleName or name.
     */
    String component() default "";

    String moduleName() default "";

    String name() default "";
}
