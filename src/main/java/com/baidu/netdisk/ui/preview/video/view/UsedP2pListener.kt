/*
 * Forwards the used-P2P integer, with the view id, to the callback's onVideoComplete.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class UsedP2pListener(private val vastView: AudioVastView) : IPlayer.IUsedP2pListener{

    override fun onUsedP2p(player: IPlayer?, bytes: Int) {

        vastView.vastViewCallback?.onVideoComplete(vastView.id, bytes)
    }
}
