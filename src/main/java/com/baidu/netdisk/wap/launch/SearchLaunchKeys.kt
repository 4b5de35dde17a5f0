/*
 * Query parameter names and expected values that SearchLauncher checks to detect a back-flow
 * launch.
 */
package com.baidu.netdisk.wap.launch

internal object SearchLaunchKeys {
    const val KEY_FROM: String = "from"

    const val KEY_ISBACKFLOW: String = "isbackflow"

    const val VALUE_ONE: String = "1"

    const val VALUE_BAIDUAPP: String = "baiduapp"
}
