/*
 * Handles the result of one bookmark delete request, created with the mark time and file id that
 * were deleted. A failure shows a failure toast. A success shows a success toast and publishes the
 * viewmodel's mark list again without that mark.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

import androidx.lifecycle.Observer
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.ui.preview.video.model.CloudVideoFile
import com.baidu.netdisk.ui.preview.video.model.VideoMarks
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel
import com.baidu.netdisk.util.ToastHelper

/**
 *  删除视频书签的Observer
 */
class DeleteVideoMarkObserver(private val viewModel: VideoMarkViewModel, private val markTime: String, private val fsId: String) : Observer<Result<Unit>> {
    override fun onChanged(result: Result<Unit>?) {
        handleDeleteResult(result)
    }

    fun handleDeleteResult(result: Result<Unit>? ) {
        // A null result, or any Result subtype not named here, matches neither branch and does
        // nothing.
        if (result is Result.NetworkError || result is Result.ServerError || result is Result.UnknownError) {
            d("video mark list error")
            ToastHelper.showAppResToast(R.string.delete_video_mark_fail)
        } else if(result is Result.Success) {
            d("success")
            ToastHelper.showAppResToast(R.string.delete_video_mark_success)
            // If the current value, its marks or the filtered list is null, nothing is posted.
            // Otherwise a new CloudVideoFile with the same fsId becomes the value.
            viewModel.cloudVideoMarks?.value?.videoMarks?.removeByMarkTime(markTime)?.let{
                viewModel.cloudVideoMarks.value = CloudVideoFile(fsId, VideoMarks(it))
            }

        }
    }
}
