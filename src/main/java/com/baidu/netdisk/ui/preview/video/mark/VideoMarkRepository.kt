/*
 * Wraps the video mark service's list, add, update and delete calls for one file id. Each call
 * first reads the current account's uid and bduss. If either is null or empty, it returns null.
 * Otherwise it passes them as an Evidence to a service taken from the context.
 */
package com.baidu.netdisk.ui.preview.video.mark

import android.content.Context
import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.ui.preview.video.IVideoMarkService
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.ui.preview.video.service.getService

class VideoMarkRepository(private val context: Context) {
    /**
     * Null means there is no usable login; a non-null LiveData carries the service's Result with
     * this file's marks.
     */
    fun getVideoMarks(fsid: String): LiveData<Result<List<VideoMark>>>? {
        val accountUtils = AccountUtils.getInstance()

        val uid = accountUtils.uid
        // The uid is checked first, so when it is missing the bduss is never read.
        if (uid.isNullOrEmpty()) {
            return null
        }

        val bduss = accountUtils.bduss
        if (bduss.isNullOrEmpty()) {
            return null
        }

        val evidence = Evidence(uid, bduss)

        // Each call looks up a new service instance through Context.getService.
        return context.getService<IVideoMarkService>().listVideoMarks(evidence, fsid)
    }

    fun addVideoMark(videoMark: VideoMark, fsid: String): LiveData<Result<Unit>>? {
        val accountUtils = AccountUtils.getInstance()

        val uid = accountUtils.uid
        if (uid.isNullOrEmpty()) {
            return null
        }

        val bduss = accountUtils.bduss
        if (bduss.isNullOrEmpty()) {
            return null
        }

        val evidence = Evidence(uid, bduss)

        // Add and update send the same arguments; only the service method differs.
        return context.getService<IVideoMarkService>().addVideoMark(evidence, videoMark, fsid)
    }

    fun updateVideoMark(videoMark: VideoMark, fsid: String): LiveData<Result<Unit>>? {
        val accountUtils = AccountUtils.getInstance()

        val uid = accountUtils.uid
        if (uid.isNullOrEmpty()) {
            return null
        }

        val bduss = accountUtils.bduss
        if (bduss.isNullOrEmpty()) {
            return null
        }

        val evidence = Evidence(uid, bduss)

        return context.getService<IVideoMarkService>().updateVideoMark(evidence, videoMark, fsid)
    }

    /**
     * A mark is deleted by its markTime string, not by a VideoMark object.
     */
    fun deleteVideoMark(markTime: String, fsid: String): LiveData<Result<Unit>>? {
        val accountUtils = AccountUtils.getInstance()

        val uid = accountUtils.uid
        if (uid.isNullOrEmpty()) {
            return null
        }

        val bduss = accountUtils.bduss
        if (bduss.isNullOrEmpty()) {
            return null
        }

        val evidence = Evidence(uid, bduss)

        return context.getService<IVideoMarkService>().deleteVideoMark(evidence, markTime, fsid)
    }
}
