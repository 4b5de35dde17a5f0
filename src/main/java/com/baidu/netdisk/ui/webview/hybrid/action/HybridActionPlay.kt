/*
 * Receives play and progress calls from a hybrid web page, parses the JSON params for each,
 * forwards them to TradeCommonApiFacade or TradePlatformHelper, and replies on the stored request
 * with status 1, or 0 when history params are incomplete. doAction records currentRequest first,
 * and every handler reads it, so a reply goes to whichever request arrived last. Query calls with
 * monitorState "1" also attach one audio or one video PlayListener whose callbacks push named
 * results to the page later. When the host is a BaseActivity, a lifecycle observer's callback
 * detaches both listeners.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.trade.external.api.PlayListener
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade
import com.baidu.netdisk.tradeplatform.TradePlatformHelper
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import org.json.JSONObject

/**
 * Bridges hybrid web calls to the trade media facade. The callbackName picks the operation, and
 * each handler replies through currentRequest.
 */
class HybridActionPlay(baseView: IBaseView) : HybridActionBase(baseView) {
    val baseView: IBaseView = baseView
    /**
     * Callback names matched in doAction; the page picks the operation by sending one of these
     * strings.
     */
    private val audioStateAction = "getAudioState"
    private val videoStateAction = "getVideoState"
    private val audioProgressAction = "getAudioProgress"
    private val videoProgressAction = "getVideoProgress"
    private val audioPlayAction = "audioPlay"
    private val audioPauseAction = "audioPause"
    private val videoPlayAction = "videoPlay"
    private val videoPauseAction = "videoPause"

    /**
     * Each listener is created at most once, on the first query with monitorState "1". The
     * Registered flags tell the unregister methods whether the facade holds a listener to drop.
     */
    private var videoListener: PlayListener? = null
    private var audioListener: PlayListener? = null
    private var videoListenerRegistered: Boolean = false
    private var audioListenerRegistered: Boolean = false

    private var lifeObserver: ActivityLifeObserver? = null
    /**
     * Last audio state pushed to the page, used by AudioStateListener to skip repeats; it starts
     * as null.
     */
    private var lastPlayState: String? = null

    init {
        // Only a BaseActivity host gets the observer, so other hosts never trigger the automatic
        // unregistering.
        if (this.baseView.activity is BaseActivity) {
            val activity = this.baseView.activity as BaseActivity
            lifeObserver = ActivityLifeObserver(activity) {
                unregisterAudioListener()
                unregisterVideoListener()
            }
            activity.lifecycle.addObserver(lifeObserver!!)
        }
    }

    override fun doAction(currentRequest: InvokeParam?) {
        // Stored before dispatch because the handlers reply through currentRequest rather than
        // taking the request as an argument.
        this.currentRequest = currentRequest
        KernelLog.d("HybridActionPlayCore", "param =  ${currentRequest?.callbackName}")
        val param = currentRequest?.callbackName
        // A null request gives a null name, which falls to the else branch, so the non-null
        // assertions below only run on a non-null request.
        when (param) {
            // Both state names share one handler, so a video state query returns the current audio
            // info.
            audioStateAction, videoStateAction -> {
                queryAudioState(currentRequest!!.mParams)
            }
            audioProgressAction -> {
                queryAudioHistory(currentRequest!!.mParams)
            }
            videoProgressAction -> {
                queryVideoHistory(currentRequest!!.mParams)
            }
            audioPlayAction -> {
                playAudioBackground(currentRequest!!.mParams)
            }
            audioPauseAction -> {
                pauseAudio()
            }
            videoPlayAction -> {
                playVideo(currentRequest!!.mParams)
            }
            videoPauseAction -> {
                pauseVideo(currentRequest!!.mParams)
            }
            else -> sendErrorResponse(currentRequest)
        }
    }

    private fun pauseAudio() {
        TradeCommonApiFacade.pauseMedia(view.activity as FragmentActivity, 0)
        sendResponse(currentRequest, 1, "", JSONObject())
    }

    private fun playAudioBackground(params: String) {
        // Malformed params make the JSONObject constructor throw JSONException, and nothing in
        // this class catches it.
        val jsonObject = JSONObject(params)
        val pid = jsonObject.optString("pid")
        val skuid = jsonObject.optString("skuid")
        val orderBy = jsonObject.optString("orderBy", "0")
        // The page's orderBy is inverted into a flag: "1" gives false, while the default "0" or
        // any other value gives true.
        val orderByBoolean = "1" != orderBy
        TradeCommonApiFacade.playMediaBackground(view.activity as FragmentActivity, pid, skuid, 0, orderByBoolean)
        sendResponse(currentRequest, 1, "", JSONObject())
    }

    private fun pauseVideo(url: String) {
        // Only pid is read, and optString turns an absent pid into an empty string.
        val pid = JSONObject(url).optString("pid")
        TradeCommonApiFacade.pauseVideo(view.activity as FragmentActivity, pid)
        sendResponse(currentRequest, 1, "", JSONObject())
    }

    private fun playVideo(params: String) {
        KernelLog.d("HybridActionPlayCore", "播放视频。。。")
        val jsonObject = JSONObject(params)
        val pid = jsonObject.optString("pid")
        val skuid = jsonObject.optString("skuid")
        val nextTitle = jsonObject.optString("nextVideoTitle")
        // progress is forwarded as a string and is empty when the page omits it.
        val progress = jsonObject.optString("progress")
        KernelLog.d("HybridActionPlayCore", "下一个播放视频 = $nextTitle")
        TradeCommonApiFacade.playMediaVideo(view.activity as FragmentActivity, pid, skuid, nextTitle, progress)
        sendResponse(currentRequest, 1, "", JSONObject())
    }


    private fun queryAudioHistory(params: String) {
        val jsonObject = JSONObject(params)
        // The listener is attached before pid is validated, so monitoring starts even when the
        // reply below is an error.
        val monitorState = jsonObject.optString("monitorState")
        if (monitorState == "1") {
            registerVideoListener("changeAudioProgress")
        }
        val pid = jsonObject.optString("pid")
        val jsonArray = jsonObject.optJSONArray("skuidlist")
        // A missing skuidlist also gets the "pid is empty" message, since both checks share one
        // reply.
        if (pid.isEmpty() || jsonArray == null) {
            sendResponse(currentRequest, 0, "pid is empty", JSONObject())
            return
        }
        val list = ArrayList<String>()
        for (index in 0 until jsonArray.length()) {
            // getString converts non-string entries to text, so [1, "2"] becomes ["1", "2"].
            list.add(jsonArray.getString(index))
        }
        val result = TradePlatformHelper.getTradeAudioHistory(NetDiskApplication.getInstance(), pid, list)
        // The helper's string result is parsed into the reply's data object, and JSONObject throws
        // if it is not a JSON object.
        sendResponse(currentRequest, 1, "", JSONObject(result))
    }

    private fun queryVideoHistory(params: String) {
        val jsonObject = JSONObject(params)
        val monitorState = jsonObject.optString("monitorState")
        if (monitorState == "1") {
            registerVideoListener("changeVideoProgress")
        }
        val pid = jsonObject.optString("pid")
        val jsonArray = jsonObject.optJSONArray("skuidlist")
        if (pid.isEmpty() || jsonArray == null) {
            sendResponse(currentRequest, 0, "pid is empty", JSONObject())
            return
        }
        val list = ArrayList<String>()
        for (index in 0 until jsonArray.length()) {
            list.add(jsonArray.getString(index))
        }
        val result = TradePlatformHelper.getTradeVideoHistory(NetDiskApplication.getInstance(), pid, list)
        KernelLog.d("HybridActionPlayCore", "返回result = $result")
        sendResponse(currentRequest, 1, "", JSONObject(result))
    }

    private fun registerAudioListener() {
        if (audioListener == null) {
            audioListener = AudioStateListener()
            audioListenerRegistered = true
            TradeCommonApiFacade.registerPlayerListener(0, audioListener)
        }
    }

    private fun registerVideoListener(actionName: String) {
        // Only the first registration sets the action name, so a later query asking for a
        // different name keeps pushing under the first one.
        if (videoListener == null) {
            KernelLog.d("HybridActionPlayCore", "监听视频进度。。。")
            videoListener = VideoProgressListener(actionName)
            videoListenerRegistered = true
            TradeCommonApiFacade.registerPlayerListener(0, videoListener)
        }
    }

    private fun unregisterAudioListener() {
        // The flag guard means the facade is only asked to remove a listener that this class
        // added.
        if (audioListenerRegistered) {
            TradeCommonApiFacade.unRegisterPlayerListener(audioListener)
        }
    }

    private fun unregisterVideoListener() {
        if (videoListenerRegistered) {
            TradeCommonApiFacade.unRegisterPlayerListener(videoListener)
        }
    }

    private fun queryAudioState(params: String) {
        val monitorState = JSONObject(params).optString("monitorState")
        if (monitorState == "1") {
            registerAudioListener()
        }

        val bundle = TradeCommonApiFacade.getCurrAudioInfo()
        // With no "state" in the bundle, the facade's stopped state is used, so an idle player
        // reports the stopped code rather than null.
        val state = bundle.getString("state", TradeCommonApiFacade.getStateStoped())
        val pid = bundle.getString("pid", "")
        val skuid = bundle.getString("skuid", "")
        val innerResult = JSONObject()
        innerResult.put("state", TradePlatformHelper.transformAudioPlayStateToInt(state))
        innerResult.put("pid", pid)
        innerResult.put("skuid", skuid)
        sendResponse(currentRequest, 1, "", innerResult)
    }

    private inner class AudioStateListener : PlayListener {
        override fun onPlayStatusChange(playParams: Bundle) {
            val state = playParams.getString("state")
            // Repeated states are dropped, so two "playing" events in a row send one
            // changePlayState. Since lastPlayState starts as null, a first event without a state
            // is dropped too.
            if (lastPlayState == state) {
                return
            }
            lastPlayState = state
            val result = JSONObject()
            // The state is sent as a string here, while queryAudioState puts the int value itself.
            result.put("state", TradePlatformHelper.transformAudioPlayStateToInt(state).toString())
            result.put("skuid", playParams.getString("skuid"))
            result.put("pid", playParams.getString("pid"))
            sendNamedResult("changePlayState", 1, "", result)
        }
    }

    private inner class VideoProgressListener(private val actionName: String) : PlayListener {
        override fun onPlayStatusChange(playParams: Bundle) {
            val result = JSONObject()
            result.put("playPos", playParams.getString("skuid"))
            result.put("pid", playParams.getString("pid"))
            val json = JSONObject()
            val progress = playParams.getFloat("progress")
            // Progress is keyed by skuid, so skuid "s1" at 0.5 gives {"s1":0.5}; a missing
            // progress reads as 0.0.
            json.put(playParams.getString("skuid", ""), progress)
            result.putOpt("progress", json)
            KernelLog.d("HybridActionPlayCore", "返回进度 = $progress")
            // The result is pushed under the name chosen at registration, not tied to any request.
            sendNamedResult(actionName, 1, "", result)
        }
    }
}
