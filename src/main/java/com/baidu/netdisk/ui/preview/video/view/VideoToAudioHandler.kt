/*
 * Base of the label handler chain; each subclass chooses whether to call next.
 */
package com.baidu.netdisk.ui.preview.video.view

/**
 * 视频转音频的处理者
 */
abstract class VideoToAudioHandler {

    // 职责链中的下一个处理者
    var next: VideoToAudioHandler? = null
        set

    abstract fun handle()
}
