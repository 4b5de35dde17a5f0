/*
 * Runtime-retained annotation for fields or property setters, carrying an integer noError value.
 */
package com.baidu.netdisk.kotlin.service

import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD,AnnotationTarget.PROPERTY_SETTER)
@Retention
annotation class ErrorCode(val noError:Int)
