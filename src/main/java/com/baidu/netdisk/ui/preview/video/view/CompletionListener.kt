/*
 * On playback completion, calls the callback's onBitrateChanged with the view id and ignores the
 * player argument.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class CompletionListener(private val vastView: AudioVastView) : IPlayer.ICompletionListener {

    override fun onCompletion(player: IPlayer?) {

        vastView.vastViewCallback?.onBitrateChanged(vastView.id)
    }
}
