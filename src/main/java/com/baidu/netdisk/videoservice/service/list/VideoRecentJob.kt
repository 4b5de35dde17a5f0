/*
 * Fetches the user's recent video play list, reports the outcome through the optional
 * ResultReceiver, then stores the entries locally. VideoRecentListRequest does the network call
 * and parsing. This job turns failures into a result code and pairs the two returned arrays by
 * position for VideoRecentHelper.
 */
package com.baidu.netdisk.videoservice.service.list

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.videoservice.VideoRecentFileInfo
import com.baidu.netdisk.videoservice.VideoRecentHelper
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.util.ArrayList

/**
 * 视频播放记录请求
 */
class VideoRecentJob(
    private var mContext: Context,
    private var mReceiver: ResultReceiver?,
    private var mBduss: String,
    private var mUid: String
) : BaseReportJob("VideoRecentJob") {

    private var TAG = "VideoRecentJob"

    @Throws(Exception::class)
    override fun performExecute() {
        KernelLog.d(TAG, "performExecute VideoRecentJob")

        // Stays null if any of the caught exceptions is thrown, so every logged failure below is
        // reported the same way as a server error.
        var response: VideoRecentListResponse? = null
        try {
            val request = VideoRecentListRequest(mBduss, mUid)
            response = request.fetch()
        } catch (e: KeyManagementException) {
            KernelLog.e(TAG, e.message, e)
        } catch (e: UnrecoverableKeyException) {
            KernelLog.e(TAG, e.message, e)
        } catch (e: NoSuchAlgorithmException) {
            KernelLog.e(TAG, e.message, e)
        } catch (e: KeyStoreException) {
            KernelLog.e(TAG, e.message, e)
        } catch (e: JSONException) {
            KernelLog.e(TAG, e.message, e)
        } catch (e: IOException) {
            KernelLog.e(TAG, e.message, e)
        } catch (e: RemoteException) {
            KernelLog.e(TAG, e.message, e)
        }

        val bundle = Bundle()
        // A non-zero errno is a server-side failure. The response, or null, is still put in the
        // bundle so the receiver can inspect it.
        if (response == null || response.errno != 0) {
            bundle.putParcelable("com.baidu.netdisk.RESULT", response)
            // 2: request failed
            mReceiver?.send(2, bundle)
            return
        }

        bundle.putParcelable("com.baidu.netdisk.RESULT", response)
        // 1: request succeeded
        mReceiver?.send(1, bundle)

        val fsidArray = response.fsidList
        var timeArray = response.viewTime
        // Gson may leave the list unset, so null is checked as well
        if (fsidArray.isNullOrEmpty()) {
            return
        }

        val viewTime = ArrayList<VideoRecentFileInfo>()
        // Each fsid is paired with the view time at the same index, so viewTime must be at least
        // as long as fsidList. For example, fsids ["11", "22"] with view_time [100, 200] yield the
        // entries (11, 100) and (22, 200).
        fsidArray.forEachIndexed { index, s ->
            val fsid = VideoRecentFileInfo()
            fsid.id = s.toLong()
            fsid.record = timeArray[index].toLong()
            viewTime.add(fsid)
        }

        VideoRecentHelper().insertRecentList(mContext, viewTime)
    }

}
