package com.baidu.netdisk.ui.transfer.probationary.view

/** The colours of a guide's buy button: gold for SVIP and free trials, blue for coupons. */
enum class GuideActionTheme {
    GOLD,
    BLUE
}
