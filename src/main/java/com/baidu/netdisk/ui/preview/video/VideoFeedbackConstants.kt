/*
 * Holds the feedback choice index selected when cards are built.
 */
package com.baidu.netdisk.ui.preview.video

object VideoFeedbackConstants {
    /**
     * 反馈项默认选中索引
     */
    const val DEFAULT_SELECTED_POSITION = 0
}
