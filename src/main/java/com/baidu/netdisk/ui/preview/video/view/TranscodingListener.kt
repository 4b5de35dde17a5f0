/*
 * Logs each transcoding event with the flag and the player's duration, or null when no player is
 * given.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.vast.IPlayer

class TranscodingListener : IPlayer.ITranscodingListener {

    override fun onTranscoding(p0: IPlayer?, p1: Boolean) {

        DebugLog.d(AudioVastView.TAG,"onTranscoding ${p0?.duration} ${p1}");

    }
}
