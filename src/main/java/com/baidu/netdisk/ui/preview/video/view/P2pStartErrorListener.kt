/*
 * Records each P2P start failure as a video_play_p2p_start_error statistics event.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.vast.IPlayer

class P2pStartErrorListener : IPlayer.IP2pStartErrorListener {

    companion object {
        val instance by lazy {  P2pStartErrorListener() }
    }

    override fun onStartError(player: IPlayer?, bytes: Boolean, value2: Int) {
        // Only the integer code is logged, as a string; the Boolean and the player are unused, and
        // no view callback is involved.
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("video_play_p2p_start_error",
                        value2.toString())
    }
}
