package com.baidu.netdisk.ui.preview.video.viewmodel

/**
 * Who presses for speed-up: a super member, a user who may still try it, or a user who may not.
 */
enum class PressSpeedUser {
    SUPER_USER,
    TRIAL_USER,
    NORMAL_USER
}
