/*
 * One shared lazy instance logs each bdcache stats string through d and ignores the player
 * argument.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.kotlin.extension.d
import com.baidu.vast.IPlayer

class BdcacheStatsListener : IPlayer.IBdcacheStatusStatsListener {

    companion object{
        val instance by lazy { BdcacheStatsListener() }
    }

    override fun onBdcacheStatusStats(player: IPlayer?, stats: String?) {
        d ("   bd cache Error =: " + stats);
    }
}
