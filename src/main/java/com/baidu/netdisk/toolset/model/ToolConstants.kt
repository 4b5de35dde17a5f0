/*
 * Holds shared string keys for tool entries and the two integer mode flags, none and dynamic.
 */
package com.baidu.netdisk.toolset.model

object ToolConstants {
    const val OTHER_TOOLS = "other_tools"
    const val ADD_TOOLS = "add_tools"
    const val SAMSUNG_CLOUD_MIGRATE = "samsung_cloud_migrate"


    const val MODE_NONE = 0
    const val MODE_DYNAMIC = 1
}
