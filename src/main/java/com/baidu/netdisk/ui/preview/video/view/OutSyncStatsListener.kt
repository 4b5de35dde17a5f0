/*
 * A shared lazy instance that receives out-of-sync stats and discards them, since its body is
 * empty.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.vast.IPlayer

class OutSyncStatsListener : IPlayer.IOutSyncStatsListener {

    companion object {
        val instance by lazy {  OutSyncStatsListener() }
    }

    override fun onOutSyncStats(player: IPlayer?, stats: String?) {
    }
}
