package com.baidu.netdisk.ui.preview.video.viewmodel

/**
 * The press-speed states that [VideoPressSpeedViewModel] hands to its observers.
 */
enum class ViewState {
    PRESS_SPEED_SWITCH_ON_SUCCESS,
    PRESS_SPEED_SWITCH_ON_NO_TRIAL,
    PRESS_SPEED_SWITCH_OFF
}
