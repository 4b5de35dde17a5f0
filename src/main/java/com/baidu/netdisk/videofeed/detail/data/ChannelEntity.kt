/*
 * A Parcelable holder for one channel id, so it can be passed through Android Bundles or Intents.
 */
package com.baidu.netdisk.videofeed.detail.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChannelEntity(val channelId: String) : Parcelable
