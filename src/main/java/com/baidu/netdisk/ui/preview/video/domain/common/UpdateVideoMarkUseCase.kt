/*
 * Shows the dialog for adding or editing a video mark at a given play time and saves the result
 * through VideoMarkRepository. evaluate reads the activity, mark time and fsid from params, then
 * shows either an over-limit prompt or the edit dialog, which is handed a fresh LiveData watched
 * by SaveMarkObserver. When that LiveData gets a mark, submitMark picks update or add and posts an
 * ObserveUpdateRunnable to the main thread. On success the runnable's observer rebuilds the view
 * model's marks and writes the change flag; on failure it stops the dialog's loading and shows a
 * toast.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.R
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.preview.video.VideoMarkManagerFragment
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.ui.preview.video.domain.IUseCase
import com.baidu.netdisk.ui.preview.video.mark.VideoMarkRepository
import com.baidu.netdisk.ui.preview.video.model.CloudVideoFile
import com.baidu.netdisk.ui.preview.video.model.VideoMarks
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.ui.preview.video.view.VideoMarkEditDialog
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper

/**
 * 标记点更新用例
 *
 */
@Tag("UpdateVideoMarkUseCase")
class UpdateVideoMarkUseCase(context: Context) : IUseCase<VideoMarkViewModel> {

    /**
     * Its updateVideoMark and addVideoMark return a LiveData result that ObserveUpdateRunnable
     * observes.
     */
    private val markRepository = VideoMarkRepository(context)

    /**
     * Bound to the main looper, so both the result observing and the failure toast are posted onto
     * the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Replaced on every evaluate call; result handlers reach it through the use case, so they act
     * on the most recently created dialog.
     */
    private var markEditDialog: VideoMarkEditDialog? = null

    override fun evaluate(viewModel: VideoMarkViewModel, params: Map<String, Any>?): Boolean {
        d("execute")
        // If any of the three params is missing or has the wrong type, it returns false and no
        // dialog is created or shown.
        val activity = params?.get("video_activity_key") as? VideoPlayerActivity ?: return false
        val markTime = params["video_mark_time_key"] as? String ?: return false
        val fsid = params["fs_id"] as? String ?: return false
        d("markTime:$markTime,fsid:${fsid}")
        // A new LiveData per call links this dialog to its own observer; the observer is tied to
        // the activity's lifecycle.
        val markLiveData = MutableLiveData<VideoMark>()
        markLiveData.observe(activity, SaveMarkObserver(this, viewModel, activity, fsid))

        val cloudVideoFile = viewModel.cloudVideoMarks.value
        val marks = cloudVideoFile?.videoMarks
        // Reuses the stored mark at this time so its text can be edited; otherwise a blank mark is
        // created for that time.
        val videoMarkItem = marks?.findByMarkTime(markTime) ?: VideoMark(markTime, "")
        // With no marks loaded yet, the size falls back to 0 and the dialog gets sequence 1.
        markEditDialog =
                VideoMarkEditDialog(activity, markLiveData, videoMarkItem, (marks?.list?.size
                        ?: 0) + 1)//新标签创建，需要在+1得到新标签名字的序列
        val builder = DialogBuilder()
        builder.setOnDialogCtrListener(SignLimitDialogListener(activity))

        // A null mark list counts as not full, so the edit dialog is shown.
        if (marks?.isFull == true) {
            UBCStatistics.onEventStatistics("2394"
                    , "video"
                    , "display"
                    , "signlimite"
                    , "signlimite"
                    , "")
            builder.showTwoButtonDialog(activity,
                    "",
                    activity.resources.getString(R.string.mark_over_limit_tip_content),
                    activity.resources.getString(R.string.mark_over_limit_tip_ok),
                    activity.resources.getString(R.string.mark_over_limit_tip_cancel))
        } else {
            UBCStatistics.onEventStatistics("2394", "video", "display", "signinput", "signinput", "")
            markEditDialog?.show()
        }
        return true
    }

    /**
     * Runs whenever a value is set on the dialog's LiveData, records the save click, then submits
     * the mark.
     */
    internal class SaveMarkObserver(private val useCase: UpdateVideoMarkUseCase,
                                    private val viewModel: VideoMarkViewModel, private val activity: VideoPlayerActivity, private val fsid: String)
        : Observer<VideoMark> {

        override fun onChanged(t: VideoMark?) {
            saveMark(t)
        }

        private fun saveMark(videoMark: VideoMark?) {
            d("saveObserver")
            UBCStatistics.onEventStatistics("2394"
                    , "video"
                    , "clk"
                    , "signinput"
                    , "signsave"
                    , "")

            useCase.submitMark(viewModel, activity, fsid, videoMark)
        }
    }

    /**
     * A null mark ends with a posted failure toast and no repository call.
     */
    private fun submitMark(viewModel: VideoMarkViewModel
                           , activity: VideoPlayerActivity
                           , fsid: String
                           , videoMark: VideoMark?) {
        if (null == videoMark) {
            mainHandler.post(UpdateFailRunnable(this))
            return
        }

        val cloudVideoFile = viewModel.cloudVideoMarks.value
        val marks = cloudVideoFile?.videoMarks
        // Choosing update versus add depends on whether a mark already exists at the same
        // markTime; with no marks loaded, exist is false and the mark is added.
        val exist = marks?.containsMarkTime(videoMark.markTime) ?: false
        val data: LiveData<Result<Unit>>? = if (exist) {
            markRepository.updateVideoMark(videoMark, fsid)
        } else {
            markRepository.addVideoMark(videoMark, fsid)
        }
        // LiveData.observe must run on the main thread, so registering the result observer is
        // posted to mainHandler.
        mainHandler.post(ObserveUpdateRunnable(this, data, activity, viewModel, exist, fsid, videoMark))
    }

    /**
     * Carries everything the success path needs to rebuild the cached marks after the server call;
     * data may be null, in which case run does nothing.
     */
    private class ObserveUpdateRunnable(private val useCase: UpdateVideoMarkUseCase
                                        , private val data: LiveData<Result<Unit>>?
                                        , private val activity: VideoPlayerActivity
                                        , private val viewModel: VideoMarkViewModel
                                        , private val exist: Boolean
                                        , private val fsid: String
                                        , private val videoMark: VideoMark)
        : Runnable {

        private class UpdateResultObserver(private val runnable: ObserveUpdateRunnable)
            : Observer<Result<Unit>> {

            override fun onChanged(t: Result<Unit>?) {
                handleResult(t)
            }

            private fun handleResult(t: Result<Unit>?) {
                // Only these three error types and Success are handled; null or any other Result
                // leaves the dialog unchanged.
                if (t is Result.NetworkError
                        || t is Result.ServerError
                        || t is Result.UnknownError) {
                    d("video mark list error")
                    val dialog = runnable.useCase.markEditDialog;
                    dialog?.stopLoading()
                    ToastHelper.showResToast(R.string.update_video_mark_fail)
                } else if (t is Result.Success) {
                    d("update video mark success")
                    val dialog = runnable.useCase.markEditDialog;
                    dialog?.dismiss()
                    UBCStatistics.onEventStatistics("2394", "video", "clk", "signinput", "signsavesc", "")
                    ToastHelper.showResToast(R.string.update_video_mark_success)
                    runnable.activity.resumePlayer()

                    //更新成功后，重新设置
                    val finalMarkManager = VideoMarks(if (runnable.exist) {
                        // The local list is patched the same way the request was made: updateMark
                        // for an existing time, addMark for a new one.
                        val marks = runnable.viewModel.cloudVideoMarks.value?.videoMarks
                        val list = marks?.updateMark(runnable.videoMark)
                        // When the view model had no marks, the new list holds just this mark.
                        list ?: listOf(runnable.videoMark)
                    } else {
                        val marks = runnable.viewModel.cloudVideoMarks.value?.videoMarks
                        val list = marks?.addMark(runnable.videoMark)
                        list ?: listOf(runnable.videoMark)
                    })
                    // Setting a new CloudVideoFile value notifies observers of cloudVideoMarks
                    // with the rebuilt list.
                    runnable.viewModel.cloudVideoMarks.value = CloudVideoFile(runnable.fsid, finalMarkManager)
                    //标记后写入
                    PersonalConfig.getInstance().putBoolean(VIDEO_MARK_CHANGE_KEY, true)
                    runnable.activity.enableMark()
                }
            }
        }


        /**
         * Observes with activity.lifecycleOwner, so delivery follows that owner's lifecycle.
         */
        override fun run() {
            data?.observe(activity.lifecycleOwner, UpdateResultObserver(this))
        }
    }

    /**
     * Handles the over-limit prompt: OK opens the mark management fragment so marks can be
     * removed.
     */
    internal class SignLimitDialogListener(private val activity: VideoPlayerActivity) : DialogCtrListener {

        override fun onOkBtnClick() {
            UBCStatistics.onEventStatistics("2394"
                    , "video"
                    , "clk"
                    , "signlimite"
                    , "signlimitemg"
                    , "")
            //打开标记管理页面
            val fragment = VideoMarkManagerFragment()
            fragment.show(activity.supportFragmentManager, "VideoMarkManagerFragment")

        }

        /**
         * Cancelling the over-limit prompt takes no further action here.
         */
        override fun onCancelBtnClick() {

        }
    }

    /**
     * Used when the dialog delivered a null mark; stops the dialog's loading and reports failure.
     */
    private class UpdateFailRunnable(private val useCase: UpdateVideoMarkUseCase) : Runnable {

        override fun run() {
            val dialog = useCase.markEditDialog;
            dialog?.stopLoading()
            ToastHelper.showResToast(R.string.update_video_mark_fail)
        }
    }
}
