/*
 * Hides the screenshot view of the video player activity passed in the param map, and reports
 * whether anything was hidden.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.ui.preview.video.domain.IUseCase
import com.baidu.netdisk.ui.preview.video.view.VideoScreenShotView
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel

@Tag("CleanScreenshotUseCase")
class CleanScreenshotUseCase : IUseCase<VideoMarkViewModel> {
    override fun evaluate(viewModel: VideoMarkViewModel, param: Map<String, Any>?): Boolean {
        d("execute")
        val videoActivity = param?.get("video_activity_key") as? VideoPlayerActivity
        // The returns inside run leave evaluate itself, so the final false is reached only when
        // the map, the activity entry or the view is missing.
        videoActivity?.findViewById<VideoScreenShotView>(R.id.video_screenshot_view)?.run {
            // An already hidden or invisible view gives false, so callers can tell that no
            // screenshot was showing.
            if (visibility != View.VISIBLE) {
                return false
            }
            visibility = View.GONE
            return true
        }
        return false
    }
}
