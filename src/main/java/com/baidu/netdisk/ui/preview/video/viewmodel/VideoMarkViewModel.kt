/*
 * Holds the video-mark state for the player screen and sends each user action to a UseCaseRouter
 * as a numbered case with a parameter map. The router gets this view model as an argument, so its
 * cases can write cloudVideoMarks and videoMarkListEditMode, which starts as false. Map keys such
 * as fs_id and video_activity_key must match what the routed cases read. The mark config is parsed
 * once, on the first call to getConfigVideoMark.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.base.storage.config.ConfigVideoErrnoMsgCreator
import com.baidu.netdisk.base.storage.config.ConfigVideoMarkMsg
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.ui.preview.video.model.CloudVideoFile

@Tag("VideoMarkViewModel")
class VideoMarkViewModel(val lifecycleOwner: LifecycleOwner, private val useCaseRouter: UseCaseRouter<VideoMarkViewModel>) :
    BaseViewModel() {
    val cloudVideoMarks = MutableLiveData<CloudVideoFile>()
    val videoMarkListEditMode = MutableLiveData<Boolean>(false)

    /**
     * Parsed only on first access and then reused for the life of the view model; the parser may
     * return null.
     */
    private val configVideoMarkLazy = lazy {
        val typeConstructor = ConfigVideoErrnoMsgCreator()
        typeConstructor.parseErrnoMsg(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.TYPE_VIDEO_MARK))
    }

    fun getConfigVideoMark(): ConfigVideoMarkMsg? = configVideoMarkLazy.value

    fun initVideoMarks(fsid: String) {
        d("initVideoMarks")
        // Only the file id is passed; case 0 has no activity in its map.
        useCaseRouter.runCasesWithMap(0, this, mapOf("fs_id" to fsid))
    }

    fun initScreenShotListener(activity: VideoPlayerActivity) {
        useCaseRouter.runCasesWithMap(1, this, mapOf("video_activity_key" to activity))
    }

    fun clearScreenshot(activity: VideoPlayerActivity) {
        useCaseRouter.runCasesWithMap(2, this, mapOf("video_activity_key" to activity))
    }

    /**
     * Sends the same three keys as deleteVideoMark and differs only in case id 3 versus 4.
     */
    fun updateVideoMark(activity: VideoPlayerActivity,markTime:String, fsid: String) {
        useCaseRouter.runCasesWithMap(3, this, mapOf("video_activity_key" to activity,
            "video_mark_time_key" to markTime, "fs_id" to fsid))
    }

    fun deleteVideoMark(activity: VideoPlayerActivity,markTime:String, fsid: String) {
        useCaseRouter.runCasesWithMap(4, this, mapOf("video_activity_key" to activity,
            "video_mark_time_key" to markTime, "fs_id" to fsid))
    }
}
