/*
 * Turns the result of a bookmark list query into the viewmodel's cloudVideoMarks value, paired
 * with the queried file id. Errors are only logged, so the earlier value stays in place.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

import androidx.lifecycle.Observer
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.ui.preview.video.model.CloudVideoFile
import com.baidu.netdisk.ui.preview.video.model.VideoMarks
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel

/**
 * 视频书签列表的 Observer
 */
class GetVideoMarksObserver(private val viewModel: VideoMarkViewModel, private val fsId: String) : Observer<Result<List<VideoMark>>> {
    override fun onChanged(result: Result<List<VideoMark>>?) {
        handleVideoMarksResult(result)
    }

    fun handleVideoMarksResult(result: Result<List<VideoMark>>? ) {
        // A null result is ignored.
        if (result != null) {
            if (result is Result.NetworkError || result is Result.ServerError || result is Result.UnknownError) {
                d("video mark list error")
            } else if(result is Result.Success) {
                d("video mark list success")
                // A success with null data becomes an empty list. The value published for this
                // fsId then shows no marks instead of keeping earlier ones.
                val list = result.data ?: emptyList()
                viewModel.cloudVideoMarks.value = CloudVideoFile(fsId, VideoMarks(list))
            }
        }
    }
}
