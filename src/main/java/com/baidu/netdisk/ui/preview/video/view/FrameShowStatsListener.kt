/*
 * Logs each frame-show stats string under the AudioVastView tag through DebugLog; all views share
 * one lazily built instance.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.vast.IPlayer

class FrameShowStatsListener : IPlayer.IFrameShowStatsListener {

    companion object {
        val instance by lazy {  FrameShowStatsListener() }
    }

    override fun onFrameShowStats(player: IPlayer?, stats: String?) {
        DebugLog.d(AudioVastView.TAG,"   frameShow =: " + stats);
    }
}
