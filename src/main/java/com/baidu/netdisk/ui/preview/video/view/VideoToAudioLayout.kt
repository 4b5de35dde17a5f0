package com.baidu.netdisk.ui.preview.video.view

import android.widget.ImageView
import android.widget.TextView

/**
 * 视频转音频的布局
 * @param ivVideoToAudio 转音频图标
 * @param tvVideoToAudioTop 转音频的文字标签
 */
data class VideoToAudioLayout(val ivVideoToAudio: ImageView, val tvVideoToAudioTop: TextView) {
}
