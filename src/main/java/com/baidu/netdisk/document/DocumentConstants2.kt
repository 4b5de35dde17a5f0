@file:JvmName("DocumentConstants2")

package com.baidu.netdisk.document

/**
 * 转导云入口常量
 */
const val BASE_CODE: Int = 10001
