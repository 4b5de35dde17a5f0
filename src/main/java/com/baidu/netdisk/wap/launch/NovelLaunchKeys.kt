/*
 * Schemes and query parameter names used by NovelLauncher when rewriting a novel URL.
 */
package com.baidu.netdisk.wap.launch

internal object NovelLaunchKeys {
    const val SCHEME_BDNETDISK: String = "bdnetdisk"

    const val SCHEME_BAIDUBOXAPP: String = "baiduboxapp"

    const val KEY_FROM: String = "from"

    const val KEY_URL: String = "url"
}
