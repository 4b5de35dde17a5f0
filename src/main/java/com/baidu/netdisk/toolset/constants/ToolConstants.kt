/*
 * Integer mode constants: default mode is 0, personal mode is 1.
 */
package com.baidu.netdisk.toolset.constants

object ToolConstants {

    /**
     * 默认模式
     */
    const val TYPE_DEFAULT = 0

    /**
     * 个人模式
     */
    const val TYPE_PERSONAL = 1
    
}
