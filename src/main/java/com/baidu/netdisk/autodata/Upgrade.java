/*
 * Pairs a version number with a migration class. Both are required, and it serves as the element
 * type of Database.upgrades.
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Upgrade {
    int version();

    Class migrationClass();
}
