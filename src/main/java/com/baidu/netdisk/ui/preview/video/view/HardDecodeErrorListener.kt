/*
 * Passes each hardware-decode error type, with the view id, to the callback's onHardDecodeError,
 * and does nothing while no callback is set.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer
import com.baidu.vast.ISettingConstant

class HardDecodeErrorListener(private val vastView: AudioVastView) : IPlayer.IHardDecodeErrorListener {

    override fun onHardDecodeError(player: IPlayer?, type: ISettingConstant.HardDecodeErrorType) {
        vastView.vastViewCallback?.onHardDecodeError(vastView.id, type)
    }
}
