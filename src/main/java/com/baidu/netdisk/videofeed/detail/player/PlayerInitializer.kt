/*
 * Sets the player library's application context and turns on its debug mode.
 */
package com.baidu.netdisk.videofeed.detail.player

import android.content.Context

import com.baidu.searchbox.player.PlayerManager

fun initPlayer(context: Context) {
    PlayerManager.setAppContext(context)
    PlayerManager.enableDebugMode(true)
}
