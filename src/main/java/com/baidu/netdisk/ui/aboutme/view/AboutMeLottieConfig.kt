/*
 * Holds fixed settings for the card Lottie animation: a duration value, a style value and two
 * asset JSON paths, one for the light theme and one for the dark theme.
 */
package com.baidu.netdisk.ui.aboutme.view

import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

object AboutMeLottieConfig {

    @JvmField
    public var `$ic`: Interceptable? = null

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    const val CARD_LOTTIE_DURATION = 34
    const val CARD_LOTTIE_STYLE = 2

    // 卡片 lottie 资源路径
    const val CARD_LOTTIE_PATH = "mine_tab_lottie/card_lottie/data.json"
    const val CARD_LOTTIE_DARK_PATH = "mine_tab_lottie/card_lottie_dark/data.json"
}
