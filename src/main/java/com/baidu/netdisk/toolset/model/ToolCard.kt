/*
 * Holds one titled card with an integer type and its tools.
 */
package com.baidu.netdisk.toolset.model

data class ToolCard(val cardTitle: String, val type: Int, val tools: List<Tool>)
