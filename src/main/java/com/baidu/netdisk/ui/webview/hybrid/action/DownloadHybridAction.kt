/*
 * Bridges hybrid web calls to product downloads. doAction stores the request in currentRequest,
 * sends "download" to startDownload and "pause" to pause, and answers anything else with an error.
 * startDownload reads the product fields from JSON, records the skuid in downloadingSkuIds, ties a
 * DownloadLifecycleOwner to the activity lifecycle and hands the job to TradeCommonApiFacade with
 * a listener. The listener pushes state and progress as named results only when monitoring was
 * requested and the skuid is still tracked, replies on finish or error, then drops the skuid.
 * Replies read currentRequest when they are sent, so a later doAction call replaces the request
 * that a running download answers.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.trade.external.api.DownloadListener
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import org.json.JSONObject

class DownloadHybridAction(val mActivity : Activity,
                           baseView : IBaseView): HybridActionBase(baseView){

    companion object {
        const val TAG  = "HybridActionDownloadAbility"
        const val ACTION_DOWNLOAD = "download"
        const val ACTION_PAUSE = "pause"

        /**
         * These negative codes, like the states below, are matched against the state passed to
         * onDownloadFinish, and each one maps to an error reply there.
         */
        const val STATE_PARAMS_ERROR = -1
        const val ERROR = -2
        const val STATE_TYPE_ERROR = -3

        /**
         * 等待下载状态
         */
        const val STATE_WAITING = 0
        /**
         * 正在下载状态
         */
        const val STATE_DOWNLOADING = 1
        /**
         * 已完成
         */
        const val STATE_FINISHED = 2

        /**
         * 已暂停
         */
        const val STATE_PAUSED = 3

        /***  异常,网络错误*/
        const val STATE_NETWORK_ERROR = 4

        /***  异常,空间不足*/
        const val STATE_NO_MEMORY = 5

        /*** 异常,下载失败 */
        const val STATE_DOWNLOAD_FAILED = 6

        /*** 异常,设置为仅wifi下可下载 */
        const val STATE_WIFI_ONLY = 7



    }


    /**
     * Holds skuids of downloads started here and not yet finished. Callbacks for skuids outside
     * this set push no progress, and a STATE_FINISHED result replies only while the skuid is
     * present.
     */
    private val downloadingSkuIds = HashSet<String>()

    override fun doAction(param: InvokeParam?) {
        KernelLog.d(TAG,"param.mParams: " + param?.mParams)
        // Stored before dispatch so that pause, startDownload and the later listener callbacks all
        // reply to this request.
        currentRequest = param
        when(param?.callbackName) {
            ACTION_DOWNLOAD -> startDownload()
            ACTION_PAUSE -> pause(currentRequest.mParams)
            else -> {
                // Unknown names, and a null param, are answered through sendErrorResponse.
                sendErrorResponse(param)
            }
        }
    }

    /**
     * 暂停下载
     */
    private fun pause(param : String){
        try {
            // Any parse failure lands in the catch and replies "param error". For example, a
            // missing type makes optString return "", and toInt then throws NumberFormatException.
            val paramJson = JSONObject(param)
            val pid = paramJson.optString("pid")
            val skuid = paramJson.optString("skuid")
            val type = paramJson.optString("type")
            KernelLog.d(TAG,"pause download pid:$pid")
            val realType = type.toInt()
            TradeCommonApiFacade.pauseDownloadProduct(mActivity.baseContext,pid,skuid,realType)
            // The status 1 reply goes out as soon as the pause call returns. The later
            // STATE_PAUSED finish sends no reply of its own.
            sendResponse(currentRequest,1,"", JSONObject())
        }catch (e : Exception) {
            KernelLog.e(TAG, e.toString())
            sendError("param error")
        }
    }



    private fun startDownload() {
        try{
            val jsonParam = JSONObject(currentRequest.mParams)
            // All six keys must exist. A present but non-numeric type or size still throws in
            // getInt/getLong below, and the catch answers it as an error.
            if(!jsonParam.has("type") || !jsonParam.has("size") || !jsonParam.has("pid") || !jsonParam.has("skuid")
                || !jsonParam.has("name") || !jsonParam.has("format")) {
                // 参数异常
                sendError("hiatus params failed")
                return
            }
            // Only the exact string "1" turns on state and progress pushes. Any other value, such
            // as "true", leaves monitoring off.
            val monitorState = jsonParam.optString("monitorState","0")
            val isMonitored = if("1" == monitorState) true else false //是否需要实时对下载进度进行监听
            KernelLog.d(TAG,
                " type:" + jsonParam.getInt("type") +
                        " size:" + jsonParam.getLong("size") +
                        " pid: " + jsonParam.getString("pid") +
                        " skuid: " + jsonParam.getString("skuid") +
                        "name: " + jsonParam.getString("name") +
                        "format: " + jsonParam.getString("format"))
            val pid = jsonParam.getString("pid")
            val requestSkuid = jsonParam.getString("skuid")
            // The skuid is tracked before the download is handed off, so the first callbacks
            // already find it.
            downloadingSkuIds.add(requestSkuid)
            KernelLog.d(TAG,"add: $jsonParam.getString(\"skuid\")")
            if(mActivity == null) {
                sendError("activity error")
                return
            }
            // This owner is destroyed either by the activity observer callback or when the
            // download finishes, whichever comes first.
            val downloadLifecycleOwner = DownloadLifecycleOwner()
            // A non-BaseActivity throws ClassCastException here, which the outer catch answers as an error.
            val baseActivity = mActivity as BaseActivity
            val lifecycleObserver = ActivityLifeObserver(baseActivity){
                downloadLifecycleOwner.destroy()
            }
            baseActivity.lifecycle.addObserver(lifecycleObserver as LifecycleObserver)

            TradeCommonApiFacade.downloadProduct(mActivity,downloadLifecycleOwner,jsonParam.getInt("type"),jsonParam.getLong("size"),pid,requestSkuid,
                jsonParam.getString("name"),jsonParam.getString("format"),object : DownloadListener {

                    // Starts the owner when the download begins. A STATE_DOWNLOADING push for
                    // requestSkuid goes out only when monitoring is on and the reported skuid is
                    // tracked.
                    override fun onDownloadStart(skuid: String?) {
                        downloadLifecycleOwner.start()
                        if(isMonitored && downloadingSkuIds.contains(skuid))
                            requestSkuid?.let { notifyState(pid, it, STATE_DOWNLOADING) }

                    }

                    override fun onDownloadRunning(progress: Int, skuid: String?) {
                        if(isMonitored && downloadingSkuIds.contains(skuid))
                            // The raw progress value is passed on, and notifyProgress scales it to
                            // a fraction.
                            notifyProgress(skuid,progress)
                    }

                    override fun onDownloadFinish(state: Int, skuId: String?) {
                        // The owner is destroyed for every finish state, before any reply is sent.
                        downloadLifecycleOwner.destroy()
                        when(state) {
                            STATE_FINISHED -> {
                                KernelLog.d(TAG,
                                    "CACHE_STATE_FINISHED: " + skuId)
                                // A finish for an untracked skuid, for example one already removed
                                // by an earlier finish, sends no reply.
                                if(downloadingSkuIds.contains(skuId)) {
                                    if(isMonitored && downloadingSkuIds.contains(skuId))
                                        // A final value of 100 is pushed so that monitored pages
                                        // see 1.0 before the success reply arrives.
                                        notifyProgress(skuId,100)
                                    KernelLog.d(TAG," can report CACHE_STATE_FINISHED: " + skuId)
                                    val result = JSONObject()
                                    result.put("result","successful")
                                    sendResponse(currentRequest,1,"",result)
                                }

                            }
                            STATE_NETWORK_ERROR -> {
                                sendError("network error")
                            }
                            STATE_DOWNLOAD_FAILED -> {
                                sendError("download failed")
                            }
                            // A pause sends no reply. The skuid is still removed below, so its
                            // later callbacks are ignored until a new download adds it back.
                            STATE_PAUSED -> {
                                // 暂停
                                KernelLog.d(TAG,"pause skuid:" + skuId)
                            }
                            STATE_WIFI_ONLY ->{
                                val wifiOnly = JSONObject()
                                // Wifi-only is answered with status 1 and state 101 rather than as
                                // an error, so the page can tell it apart from a failure.
                                wifiOnly.put("state",101)
                                wifiOnly.put("reason","user prefer wifi")
                                sendResponse(currentRequest,1,"",wifiOnly)
                            }
                            STATE_NO_MEMORY -> sendError("insufficient memory")
                            STATE_PARAMS_ERROR -> sendError("params error")
                            STATE_TYPE_ERROR -> sendError("type error")
                            ERROR -> sendError("params error")

                        }
                        // Runs after every state, including values not listed above, which send no
                        // reply.
                        downloadingSkuIds.remove(skuId)
                    }
                })
        }catch (e : Exception) {
            KernelLog.e(TAG,e.message,e)
            // JSON errors, bad type or size values, and a failed BaseActivity cast all end here
            // with "params error".
            sendError("params error")
        }

    }

    private fun sendError(reason: String) {
        sendResponse(currentRequest, 0,reason, JSONObject())
    }

    /**
     * Pushes {"downloadInfo":{skuid,pid,state}} as the named result "changeDownloadState" with
     * status 1. This is separate from the reply to currentRequest.
     */
    private fun notifyState(pid : String, skuid: String, state: Int) {

        val result = JSONObject()
        val downloadInfo = JSONObject()
        downloadInfo.put("skuid",skuid)
        downloadInfo.put("pid",pid)
        downloadInfo.put("state",state)
        result.put("downloadInfo",downloadInfo)
        sendNamedResult("changeDownloadState",1,"",result)


    }

    /**
     * Sends progress keyed by skuid as a fraction, so 45 becomes {"progress":{skuid:0.45}} and 100
     * becomes 1.0. A null skuid sends an empty progress object.
     */
    private fun notifyProgress(skuid: String?, progress: Int) {
        val result = JSONObject()
        val progressJson = JSONObject()
        skuid?.let { progressJson.put(skuid,progress/100f) }
        result.put("progress",progressJson)
        sendNamedResult("changeDownloadProgress",1,"",result)

    }







}
