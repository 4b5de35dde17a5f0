package com.baidu.netdisk.kotlin.job

/**
 * 此文件定义任务优先级常量, 值越大, 优先级越高
 */
const val CONCURRENT = Integer.MAX_VALUE // 并发

/**
 * Serial levels run lowest to highest; CONCURRENT sits above them all as Integer.MAX_VALUE.
 */
const val HIGH = 1 // 高

const val MIDDLE = 0 // 中

const val LOW = -1 // 低
