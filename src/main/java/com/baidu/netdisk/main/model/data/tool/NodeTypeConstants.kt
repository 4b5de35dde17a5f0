package com.baidu.netdisk.main.model.data.tool

/**
 * Holds string values of the node_type column, which both task views expose.
 */
object NodeTypeConstants {
    /**
     * 应用类型节点的 nodeType 值
     */
    const val applicationType = "application"
}
