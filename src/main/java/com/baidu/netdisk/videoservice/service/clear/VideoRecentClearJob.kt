/*
 * Sends a request that deletes recent-video play records, then reports the outcome through an
 * optional ResultReceiver. performExecute builds a VideoRecentDeleteRequest from the stored token
 * and uid, and passes it the file ids and the clear flag. Network, JSON and key-store exceptions
 * are logged, not rethrown. A response that is missing or has a nonzero errno sends result code 2.
 * Otherwise it sends code 1, and neither code carries a Bundle.
 */
package com.baidu.netdisk.videoservice.service.clear

import android.os.Build
import android.os.ResultReceiver
import androidx.annotation.RequiresApi
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * [清空最近播放记录]
 * **/
class VideoRecentClearJob(private val mReceiver: ResultReceiver?,
                          private val mBduss: String,
                          private val mUid: String,
                          private val mFsids: Array<out String>,
                          private val mClear: Int)
    : BaseReportJob("VideoRecentClearJob") {

    private val TAG = "VideoRecentClearJob"

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Throws(Exception::class)
    override fun performExecute() {
        KernelLog.debug(TAG, "performExecute VideoRecentClearJob")
        // This stays null when a caught exception interrupts the call, and the check below counts
        // that as a failure.
        var videoRecentClearResponse: VideoRecentDeleteResponse? = null
        try {
            val videoRencentClearRequest = VideoRecentDeleteRequest(mBduss, mUid)
            // deleteRecentVideos can also return null, which is likewise reported as a failure.
            videoRecentClearResponse = videoRencentClearRequest.deleteRecentVideos(mFsids, mClear)
            KernelLog.debug(TAG, " videoRecentClearResponse ${videoRecentClearResponse?.toString()}")
        } catch (e: KeyManagementException) {
            KernelLog.error(TAG, e.message, e)
        } catch (e: UnrecoverableKeyException) {
            KernelLog.error(TAG, e.message, e)
        } catch (e: NoSuchAlgorithmException) {
            KernelLog.error(TAG, e.message, e)
        } catch (e: KeyStoreException) {
            KernelLog.error(TAG, e.message, e)
        } catch (e: JSONException) {
            KernelLog.error(TAG, e.message, e)
        } catch (e: IOException) {
            KernelLog.error(TAG, e.message, e)
        }catch (e:RemoteException){
            KernelLog.error(TAG, e.message, e)
        }
        // 读取失败
        if (videoRecentClearResponse == null || videoRecentClearResponse.errno != 0) {
            // If no receiver was given, a failure is only visible in the log, if at all.
            mReceiver?.let {
                //清空遇到错误了，执行失败
                it.send(2, null)
            }
            return
        }else{
            mReceiver?.let {
                //清空结束，执行成功
                it.send(1, null)
            }
        }
    }
}
