/*
 * Passes context, bduss, bucketIds and type to mergeLocalMedia on the shared
 * AlbumLocalBucketMergeManager instance, then sends code 1 to the receiver if one is set.
 */
package com.baidu.netdisk.album.service.job

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver

import androidx.annotation.RequiresApi

import com.baidu.netdisk.album.provider.AlbumLocalBucketMergeManager
import com.baidu.netdisk.statistics.BaseReportJob

class MergeLocalMediaJob(
    val resultReceiver: ResultReceiver?,
    val context: Context,
    val bduss: String,
    val uid: String,
    val bucketIds: Array<String>?,
    val type: Int) : BaseReportJob("MergeLocalMediaJob") {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Throws(Exception::class)
    override fun performExecute() {
        AlbumLocalBucketMergeManager.INSTANCE.mergeLocalMedia(context, bduss, bucketIds, type)
        // This line runs only when the merge returns without throwing; if it throws, no code is
        // sent.
        resultReceiver?.send(1, Bundle.EMPTY)
    }
}
