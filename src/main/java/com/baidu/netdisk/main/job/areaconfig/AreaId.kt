/*
 * A marker kept at runtime for String parameters that hold area keys.
 */
package com.baidu.netdisk.main.job.areaconfig

@Retention(AnnotationRetention.RUNTIME)
annotation class AreaId
