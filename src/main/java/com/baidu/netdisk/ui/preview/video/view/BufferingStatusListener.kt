/*
 * Forwards the buffering status what and extra codes, with the view id, to
 * onVastViewBufferingStatus when a callback is set.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class BufferingStatusListener(private val vastView: AudioVastView) : IPlayer.IBufferingStatusListener{
    override fun onBufferingStatus(player: IPlayer?, what: Int, extra: Int) {

        vastView.vastViewCallback?.onVastViewBufferingStatus(vastView.id, what, extra)

    }
}
