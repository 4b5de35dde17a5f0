/*
 * Forwards decode mode changes to onPlayTimeUpdate as the view id, the message type's valueOf()
 * result and the mode; desc is dropped.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer
import com.baidu.vast.ISettingConstant

class DecodeModeStateListener(private val vastView: AudioVastView) : IPlayer.IDecodeModeStateListener {

    override fun onDecodeModeState(player: IPlayer?, mediaMsgType: ISettingConstant.MediaMsgType, decodeMode: Int, desc: String?) {

        vastView.vastViewCallback?.onPlayTimeUpdate(vastView.id, mediaMsgType.valueOf(), decodeMode)
    }
}
