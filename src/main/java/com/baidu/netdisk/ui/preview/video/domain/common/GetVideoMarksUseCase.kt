/*
 * Queries the bookmarks of the file whose id is stored under fs_id. GetVideoMarksObserver then
 * carries the answer into the viewmodel.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

import android.content.Context
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.preview.video.domain.IUseCase
import com.baidu.netdisk.ui.preview.video.mark.VideoMarkRepository
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel

/**
 * 查询视频的书签
 */
@Tag("GetVideoMarksUseCase")
class GetVideoMarksUseCase(context: Context) : IUseCase<VideoMarkViewModel> {
    val repository = VideoMarkRepository(context)

    override fun evaluate(viewModel: VideoMarkViewModel, param: Map<String, Any>?): Boolean {
        val fsId = param?.get("fs_id") as? String
        fsId?.let {
            d("execute")
            val data = repository.getVideoMarks(it)
            // The observer is bound to the viewmodel's lifecycleOwner, not to an activity. True
            // means a query was started, and false means there was no id or no data.
            if (data != null) {
                data.observe(viewModel.lifecycleOwner, GetVideoMarksObserver(viewModel, fsId))
                return true
            }
        }
        return false
    }

}
