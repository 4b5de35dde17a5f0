package com.baidu.netdisk.ui.preview.video.view

import android.widget.ImageView
import android.widget.TextView

/**
 * 视频角标整个布局包含的View
 */
internal data class VideoMarkLayout(
    val markIcon: ImageView,
    val markTip: TextView
)
