/*
 * View callbacks for converting to another play type: in progress (optionally animated), failed,
 * or succeeded with nullable play info.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.preview.video.convert.VideoPlayInfo

interface IAVConvertView {
    fun onConverting(toType: VideoPlayType, showAnimator: Boolean)

    fun onConvertError(toType: VideoPlayType)

    fun onConvertSuccess(videoPlayInfo: VideoPlayInfo?, toType: VideoPlayType)
}
