package com.baidu.netdisk.videofeed.detail.state

// 定义状态数据类
data class VideoFeedState(
    val videoUiState: BaseState = IdleState()
)
