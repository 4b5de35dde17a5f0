/*
 * Tells the callback's onVastViewSeekComplete, with the view id, that a seek finished.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class SeekCompleteListener(private val vastView: AudioVastView) : IPlayer.ISeekCompleteListener{
    override fun onSeekComplete(player: IPlayer?) {

        vastView.vastViewCallback?.onVastViewSeekComplete(vastView.id)

    }
}
