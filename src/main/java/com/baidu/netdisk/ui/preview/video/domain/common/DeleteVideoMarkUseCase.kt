/*
 * Starts deletion of one video bookmark. It reads the activity, mark time and file id from the
 * param map, asks the repository to delete, and observes the returned data with a
 * DeleteVideoMarkObserver bound to the activity's lifecycle. The boolean only says whether the
 * request was issued, not whether the delete succeeded.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

import android.content.Context
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.ui.preview.video.domain.IUseCase
import com.baidu.netdisk.ui.preview.video.mark.VideoMarkRepository
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel

/**
 * 删除视频书签
 */
@Tag("DeleteVideoMarkUseCase")
class DeleteVideoMarkUseCase(context: Context) : IUseCase<VideoMarkViewModel> {
    /**
     * Each use case builds its own repository from the constructor context.
     */
    val repository = VideoMarkRepository(context)

    override fun evaluate(viewModel: VideoMarkViewModel, param: Map<String, Any>?): Boolean {
        d("DeleteVideoMarkUseCase")
        val videoActivity = param?.get("video_activity_key") as? VideoPlayerActivity
        // All three entries must be present with the expected types. If any is missing, the method
        // returns false without calling the repository.
        if (videoActivity != null) {
            val markTime = param?.get("video_mark_time_key") as? String
            if (null != markTime) {
                val fsid = param?.get("fs_id") as? String
                if (null != fsid) {
                    d("markTime:$markTime,fsid:$fsid")
                    // True is returned even when deleteVideoMark yields null and nothing is
                    // observed.
                    repository.deleteVideoMark(markTime, fsid)?.observe(videoActivity, DeleteVideoMarkObserver(viewModel, markTime, fsid))
                    return true
                }
            }
        }
        return false
    }
}
