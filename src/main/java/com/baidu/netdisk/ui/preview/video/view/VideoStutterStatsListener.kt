/*
 * Logs each video-stutter stats string through DebugLog under the AudioVastView tag; the shared,
 * lazily created instance keeps no state between calls.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.vast.IPlayer

class VideoStutterStatsListener : IPlayer.IVideoStutterStatsListener {

    companion object {
        val instance by lazy {  VideoStutterStatsListener() }
    }

    override fun onVideoStutterStats(player: IPlayer?, stats: String?) {
        DebugLog.d(AudioVastView.TAG,"   videoStutter =: " + stats);
    }
}
