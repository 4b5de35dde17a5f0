/*
 * Product type identifiers; the values differ from the constant names in casing and form, e.g.
 * PDF_TO_WORD_TYPE is "pdftoword11", so compare against the values.
 */
package com.baidu.netdisk.ui.businessplatform.product

object ProductTypes {
    /**
     * pdf转word
     */
    const val PDF_TO_WORD_TYPE = "pdftoword11"

    const val VIDEO_PLAYBACK_TYPE = "videoplayback"

    const val VIDEO_DEFINITION_TYPE = "video_definition"

    /**
     * 视频转音频
     */
    const val VIDEO_TO_AUDIO_TYPE = "videoToaudio"

    const val AUDIO_PLAYBACK_TYPE = "Audioplayback"

    /**
     * 音频 AV 卡包
     */
    const val AVCARD_AUDIO_TYPE = "avcard_audio"

    /**
     * 视频 AV 卡包
     */
    const val AVCARD_VIDEO_TYPE = "avcard_video"
}
