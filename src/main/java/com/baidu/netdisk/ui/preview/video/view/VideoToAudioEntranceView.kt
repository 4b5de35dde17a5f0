/*
 * Inflates the video-to-audio entrance. On each show call it builds a chain of three handlers that
 * share the same icon view, tip view and config, and starts the chain at the new-tag handler.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.kotlin.extension.Tag
import kotlinx.android.synthetic.main.view_video_audio_entrance.view.*

@Tag("VideoToAudioEntranceView")
class VideoToAudioEntranceView @JvmOverloads constructor(context: Context, attr: AttributeSet): RelativeLayout(context, attr)  {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_video_audio_entrance,this)
    }

    // A fresh chain is built on every call. config may be null and is handed unchanged to every
    // handler.
    fun show(config:VideoToAudioConfig?){
        val layout = VideoToAudioLayout(imv_to_audio, tv_to_audio_tip)
        val next = NewTagHandler(layout, config)
        val markUI = VideoToAudioMarkUI(layout,config)
        val svipIcon = SvipIconHandler(layout,config)

        // Handler chain: new tag -> mark UI -> svip icon
        next.next = markUI
        markUI.next = svipIcon
        next.handle()
    }

}
