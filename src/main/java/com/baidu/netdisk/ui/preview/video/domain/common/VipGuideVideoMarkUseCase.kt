/*
 * Decides whether video marking may go ahead during playback, and shows a VIP guide dialog when it
 * may not. evaluate reads the player activity from params under "video_activity_key". It returns
 * false without showing anything if that entry is absent or of another type. Marking is allowed
 * when the video_play privilege has videoMarkEnabled, or when the view model's mark config reports
 * freeForLimitTime as true. Otherwise the guide is shown and false is returned. The dialog
 * callback pauses the player when the guide's action is clicked and resumes it on dismiss.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigVideoPlay
import com.baidu.netdisk.businessplatform.guide.GuideDialogStyle
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.ui.preview.video.domain.IUseCase
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel

@Tag("VipGuideVideoMarkUseCase")
internal class VipGuideVideoMarkUseCase : IUseCase<VideoMarkViewModel> {

    override fun evaluate(viewModel: VideoMarkViewModel, params: Map<String, Any>?): Boolean {
        d("execute")

        val activity = params?.get("video_activity_key") as? VideoPlayerActivity ?: return false
        // A null mark config counts as not free, so only an explicit true lets a user without the
        // privilege through.
        if (!AccountPrivilegeManager.getPrivilegeValue<ConfigVideoPlay>("video_play").videoMarkEnabled && viewModel.getConfigVideoMark()?.freeForLimitTime != true) {
            showVideoMarkGuide(activity)

            return false
        }

        return true
    }

    private fun showVideoMarkGuide(activity: VideoPlayerActivity) {
        activity.run {
            ViewModelProvider(this).get(BusinessGuideViewModel::class.java).apply {
                val request = GuideData(18, 0, GuideData.createCommonRequest())
                showBusinessGuide(this@run, request, PlaybackDialogCallback(activity, 95))
            }
        }
    }

    class PlaybackDialogCallback(private val activity: VideoPlayerActivity, value: Int) : VipGuideAction(value) {
        override fun onActionClick(dialog: IBusinessDialog, style: GuideDialogStyle) {
            super.onActionClick(dialog, style)
            d("onShow")
            activity.pausePlayer()
        }

        override fun onDismiss() {
            super.onDismiss()
            activity.resumePlayer()
        }
    }
}
