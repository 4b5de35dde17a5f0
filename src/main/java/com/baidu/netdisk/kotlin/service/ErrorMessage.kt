/*
 * Runtime-retained marker annotation, without parameters, for fields or property setters.
 */
package com.baidu.netdisk.kotlin.service

import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD,AnnotationTarget.PROPERTY_SETTER)
@Retention
annotation class ErrorMessage
