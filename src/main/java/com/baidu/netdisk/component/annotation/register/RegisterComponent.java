/*
 * A marker with no @Target, so it fits any declaration; it is recorded in class files only.
 */
package com.baidu.netdisk.component.annotation.register;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RegisterComponent {
}
