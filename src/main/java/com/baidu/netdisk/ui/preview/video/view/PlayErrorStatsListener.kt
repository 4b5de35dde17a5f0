/*
 * Logs each play-error stats string under the AudioVastView tag with DebugLog; a single lazily
 * built instance serves every view.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.vast.IPlayer

class PlayErrorStatsListener : IPlayer.IPlayErrorStatsListener {

    companion object {
        val instance by lazy {  PlayErrorStatsListener() }
    }

    override fun onPlayErrorStats(player: IPlayer?, stats: String?) {
        DebugLog.d(AudioVastView.TAG,"   playError =: " + stats);
    }
}
