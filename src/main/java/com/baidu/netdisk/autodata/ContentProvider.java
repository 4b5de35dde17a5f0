/*
 * A marker with no members for a package; SOURCE retention limits it to compile-time processing.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.SOURCE)
public @interface ContentProvider {
}
