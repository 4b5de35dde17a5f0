/*
 * The container the compiler builds when Uri is repeated on a type; it holds the repeated
 * annotations in value().
 */
package com.baidu.netdisk.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Uris {
    Uri[] value();
}
