/*
 * Declares video bookmark operations on a file path, each returning LiveData that emits a Result.
 */
package com.baidu.netdisk.ui.preview.video

import androidx.lifecycle.LiveData

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark

interface IVideoMarkService {

    @Priority(2)
    fun addVideoMark(evidence: Evidence, videoMark: VideoMark, path: String): LiveData<Result<Unit>>

    @Priority(2)
    fun updateVideoMark(evidence : Evidence, videoMark: VideoMark, path: String): LiveData<Result<Unit>>

    @Priority(2)
    fun listVideoMarks(evidence: Evidence, path: String) : LiveData<Result<List<VideoMark>>>

    @Priority(2)
    fun deleteVideoMark(evidence: Evidence, path: String, remark: String) : LiveData<Result<Unit>>
}
