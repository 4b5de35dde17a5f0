/*
 * Passes both buffering update values unchanged, with the view id, to the callback's
 * onVastViewLoadingPercent.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class BufferingUpdateListener(private val vastView: AudioVastView) : IPlayer.IBufferingUpdateListener{

    override fun onBufferingUpdate(player: IPlayer?, bytes: Int, value2: Int) {

        vastView.vastViewCallback?.onVastViewLoadingPercent(vastView.id, bytes, value2)
    }
}
