/*
 * Wires a video player activity's screenshot button to capture the current frame, save it as a
 * PNG, and show it in a preview view that shares the file when tapped. The button click asks the
 * current player for a thumbnail, and the bitmap-ready listener hands the frame to saveBitmap.
 * saveBitmap writes the file inside a ThreadJob and posts the File, or null on failure, to a
 * LiveData. An observer on the activity's lifecycle receives that value, stops the loading state,
 * shows the image and schedules the preview to hide. The click path, the save job and the share
 * path share state through isDisplay and screenshotPath.
 */
package com.baidu.netdisk.ui.preview.video.domain.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.platform.extension.setInvisibleIf
import com.baidu.netdisk.statistics.ThreadJob
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.ui.preview.video.domain.IUseCase
import com.baidu.netdisk.ui.preview.video.view.VideoScreenShotView
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.utils.ContentUriUtils
import com.baidu.netdisk.utils.DateFormatUtils
import com.baidu.vast.IPlayer
import java.io.File
import java.io.FileOutputStream

@Tag("VideoScreenshotUseCase")
class VideoScreenshotUseCase : IUseCase<VideoMarkViewModel> {
    /**
     * True from a screenshot click until the bitmap callback arrives; it ignores repeat clicks and
     * stops the hide runnable from hiding the preview during a capture.
     */
    private var isDisplay = false

    // 截图保存目录
    private var saveDirectory: String = Environment.getExternalStorageDirectory().path + File.separator + "BaiduNetdisk"

    // 截图的路径
    private var screenshotPath: String? = null

    // 截图回调
    private val screenshotLiveData: MutableLiveData<File?> = MutableLiveData<File?>()

    /**
     * Returns true only when params holds a VideoPlayerActivity under "video_activity_key";
     * otherwise nothing is wired up.
     */
    override fun evaluate(model: VideoMarkViewModel, params: Map<String, Any>?): Boolean {
        d("execute")
        val activity = params?.get("video_activity_key") as? VideoPlayerActivity
        return activity?.let {
            setupScreenshotView(it)
            true
        } ?: false
    }

    private fun setupScreenshotView(activity: VideoPlayerActivity) {
        // Without the preview view, no listener is installed, not even on the button.
        val screenShotView =  activity.findViewById<VideoScreenShotView>(R.id.video_screenshot_view) ?: return
        activity.findViewById<ImageView>(R.id.screen_shot)?.apply {
            // The condition holds on API 30 (R) and above.
            setInvisibleIf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            setOnClickListener {
                d("click screenshot")
                if (isDisplay) return@setOnClickListener
                UBCStatistics.onEventStatistics(
                    "2377",
                    "video",
                    "clk",
                    "",
                    "screenshot_butt",
                    ""
                )
                isDisplay = true
                screenShotView.startLoading()
                activity.getCurrentVastView()?.thumbnailImageAtCurrentTime()
                // The frame arrives asynchronously through this listener, which is registered
                // right after the request.
                activity.getCurrentVastView()?.addListener(object :
                    IPlayer.IGetBitmapReadyListener {
                    override fun onBitmapReady(player: IPlayer?, bitmap: Bitmap?) {
                        d("onBitmapReady")
                        // Cleared before the save starts, so another click is accepted while the
                        // file is still being written.
                        isDisplay = false
                        if (player != null && bitmap != null) {
                            // The name is the title, then the time string, then ".png"; a title of
                            // "Trip" gives "Trip<time>.png".
                            saveBitmap(
                                activity.videoTitle + DateFormatUtils.getCurrentTimeString() + ".png",
                                bitmap
                            )
                        } else {
                            screenShotView.stopLoading()
                        }
                    }
                })
            }
        }
        screenShotView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UBCStatistics.onEventStatistics(
                    "2377",
                    "video",
                    "clk",
                    "",
                    "scr_share_butt",
                    ""
                )
                // This fails with a toast until a screenshot has been saved.
                if (!shareScreenshot(activity.applicationContext)) {
                    ToastHelper.showAppResToast(R.string.screenshot_share_fail_retry)
                }
            }
        })
        // 同一个 Handler 负责投递和移除隐藏任务
        val handler = Handler()
        // Hides the preview only when no capture is pending and the activity is not finishing.
        val hideViewRunnable =  object : Runnable {
            override fun run() {
                if (isDisplay) return
                if (!activity.isFinishing) {
                    if (screenShotView.isShown) {
                        screenShotView.visibility = View.GONE
                    }
                }
            }
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // This drops a pending hide so it cannot run after the activity is destroyed.
                handler.removeCallbacks(hideViewRunnable)
            }
        })
        screenshotLiveData.observe(activity, object : Observer<File?> {
            override fun onChanged(t: File?) {
                if (t != null) {
                    com.baidu.netdisk.ui.view.widget.toast.ToastHelper.showResToast(R.string.screenshot_save_success)
                    screenShotView.stopLoading()
                    ImageLoader.getInstance().displayFile(t, screenShotView.findViewById<ImageView>(R.id.screen_shot_view))
                    screenShotView.visibility = View.VISIBLE
                    // Removing before posting restarts the timer, so a second screenshot 2000 ms
                    // after the first stays visible for the full 5000 ms from its own arrival.
                    handler.removeCallbacks(hideViewRunnable)
                    handler.postDelayed(hideViewRunnable, ScreenshotConstants.HIDE_DELAY_MILLIS)
                } else {
                    screenShotView.stopLoading()
                }
            }
        })
    }

    // 保存截图
    private fun saveBitmap(name: String, bitmap: Bitmap) {
        // Results leave this job through postValue, which delivers them to observers on the main
        // thread.
        object : ThreadJob("video screenshot") {
            override fun performExecute() {
                val dir = File(saveDirectory)
                if (!dir.exists()) {
                    // mkdir creates only the last directory level and its result is unchecked; a
                    // failure surfaces as an exception from FileOutputStream, which onFailure
                    // handles.
                    dir.mkdir()
                }
                val file = File(dir, name)
                runCatching {
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                }.onSuccess { isSuccess ->
                    if (isSuccess) {
                        screenshotPath = file.path
                        d("current screenshot path:" + screenshotPath)
                    }
                    screenshotLiveData.postValue(if (isSuccess) file else null)
                }.onFailure { throwable ->
                    e(throwable)
                    screenshotLiveData.postValue(null)
                }
            }
        }.start()
    }

    // 分享截图
    private fun shareScreenshot(context: Context): Boolean {
        // Copied to a local because the property is a mutable var, which allows the null check to
        // smart-cast.
        val shotPath = screenshotPath
        if (shotPath.isNullOrEmpty()) {
            return false
        }
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, ContentUriUtils().getUriForPath(context, shotPath))
        }
        Intent.createChooser(shareIntent, context.resources.getString(R.string.share)).apply {
            // Required because the caller passes the application context, and starting an activity
            // from a non-activity context needs a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
        return true
    }
}
