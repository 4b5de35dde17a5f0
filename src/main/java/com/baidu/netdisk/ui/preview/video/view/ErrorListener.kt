/*
 * Reports each player error to onPlayStateChange with the view id and the first code, dropping the
 * second.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class ErrorListener(private val vastView: AudioVastView) : IPlayer.IErrorListener{

    override fun onError(player: IPlayer?, bytes: Int, value2: Int): Boolean {

        vastView.vastViewCallback?.onPlayStateChange(vastView.id, bytes)

        return false
    }
}
