package com.baidu.netdisk.ui.preview.video.viewmodel

/**
 * Plain state codes 0 to 4.
 */
internal object VideoViewModelStates {
    const val STATE_NONE = 0

    const val STATE_ONE = 1

    const val STATE_TWO = 2

    const val STATE_THREE = 3

    const val STATE_FOUR = 4
}
