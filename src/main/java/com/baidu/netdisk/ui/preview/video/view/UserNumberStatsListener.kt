/*
 * Logs each user-number stats string under the AudioVastView tag; all views share one lazily built
 * instance, which holds no view.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.vast.IPlayer

class UserNumberStatsListener : IPlayer.IUserNumberStatsListener {

    companion object {
        val instance by lazy {  UserNumberStatsListener() }
    }

    override fun onUserNumberStats(player: IPlayer?, stats: String?) {
        DebugLog.d(AudioVastView.TAG,"   userNumber =: " + stats);
    }
}
