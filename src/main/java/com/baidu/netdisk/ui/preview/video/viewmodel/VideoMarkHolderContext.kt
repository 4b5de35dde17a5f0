package com.baidu.netdisk.ui.preview.video.viewmodel

import com.baidu.netdisk.ui.preview.video.model.response.VideoMark

/**
 * 视频打点数据Model
 * @param isEditMode 是否在编辑模式
 * @param videoMarks 打点数据
 */
data class VideoMarkHolderContext(
        val isEditMode: Boolean,
        val videoMarks: List<VideoMark>
)
