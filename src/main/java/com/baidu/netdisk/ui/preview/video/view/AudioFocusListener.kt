/*
 * Passes each audio focus change code, with the view id, to the callback's onVideoError.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class AudioFocusListener(private val vastView: AudioVastView) : IPlayer.IAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {

        vastView.vastViewCallback?.onVideoError(vastView.id, focusChange)
    }
}
