package com.baidu.netdisk.toolset.model

/**
 * personalTool defaults to false, so callers omitting it build a non-personal tool.
 */
data class Tool(
        val key: String, // 工具唯一标识
        val nodeName: String, // 工具名称
        val protocol: String, // 工具协议
        val version: Int, // 协议版本号
        val cornerMark: CornerMark, // 角标
        val toolIcon: ToolIcon, // 工具的图标
        val categoryType: String, // 工具分类Type标识
        val categoryName: String, // 工具分类名称
        val personalTool: Boolean = false // 是否是个人工具
)
