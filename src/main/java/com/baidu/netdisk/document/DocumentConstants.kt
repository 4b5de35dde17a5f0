package com.baidu.netdisk.document

/**
 * 文档业务常量类
 */
object DocumentConstants {
    // 开关状态常量
    const val OPEN: Int = 1 // 开关开启
}
