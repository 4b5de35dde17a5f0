/*
 * Declares a marker annotation with runtime retention, so reflection can read it.
 */
package com.baidu.netdisk.kotlin.database.extension

@Retention(AnnotationRetention.RUNTIME)
annotation class ConflictType
