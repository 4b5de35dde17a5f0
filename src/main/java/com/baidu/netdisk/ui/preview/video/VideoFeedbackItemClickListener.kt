/*
 * Announces a tapped feedback choice by sending a local broadcast. The broadcast's extra carries
 * the item's info, which receivers in the same process can read.
 */
package com.baidu.netdisk.ui.preview.video

import android.content.Intent
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.io.Serializable

class VideoFeedbackItemClickListener(
    private val card: VideoFeedbackItemCard,
    private val info: VideoFeedBackItemInfo
    ) : View.OnClickListener {

    override fun onClick(view: View?) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(card.context)
        val intent = Intent("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT")
        // The cast throws at click time if VideoFeedBackItemInfo is not Serializable.
        intent.putExtra("com.baidu.netdisk.action.VIDEO_FEED_BACK_ITEM_SELECT_TYPE",
            info as Serializable)
        localBroadcastManager.sendBroadcast(intent)
    }
}
