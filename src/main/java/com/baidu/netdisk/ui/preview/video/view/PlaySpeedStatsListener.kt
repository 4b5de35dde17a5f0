/*
 * Hands the play speed stats (two integers and a stats string), with the view id, to the
 * callback's onAdEventReport.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class PlaySpeedStatsListener(private val vastView: AudioVastView) : IPlayer.IPlaySpeedStatsListener{
    override fun onPlaySpeedStats(player: IPlayer?, bytes: Int, value2: Int, stats: String) {

        vastView.vastViewCallback?.onAdEventReport(vastView.id, bytes, value2, stats)

    }
}
