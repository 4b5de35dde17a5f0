/*
 * When the player is prepared, logs it and then calls the callback's onProgressChanged with the
 * view id.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.vast.IPlayer

class PreparedListener(private val vastView: AudioVastView) : IPlayer.IPreparedListener{

    override fun onPrepared(player : IPlayer?) {
        DebugLog.d(AudioVastView.TAG,"video_view onPrepared");
        vastView.vastViewCallback?.onProgressChanged(vastView.id);
    }
}
