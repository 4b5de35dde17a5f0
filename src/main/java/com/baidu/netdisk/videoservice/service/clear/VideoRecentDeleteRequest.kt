/*
 * Builds the POST to the pan host's /recent/video/delete endpoint and returns its parsed result.
 * The constructor sets a cookie derived from the token before any request is made.
 * deleteRecentVideos converts the string ids to numbers, encodes them as a JSON array, adds the
 * clear flag and runs the request through NetworkClient with VideoRecentClearParser.
 */
package com.baidu.netdisk.videoservice.service.clear

import android.os.Build
import androidx.annotation.RequiresApi
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.util.CookieUtils
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * [视频最近播放接口服务]
 */
class VideoRecentDeleteRequest(token: String, uid: String) : BaseApi(token, uid, DefaultFallbackInterceptor()) {

    init {
        setCookie(CookieUtils.getCookieByBduss(token))
    }

    /**
     * The JSONArray constructor that takes an array needs API 19, which matches this annotation.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Throws(JSONException::class, RemoteException::class, UnrecoverableKeyException::class,
            NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class,
            IOException::class)
    fun deleteRecentVideos(fsids: Array<out String>, clear: Int): VideoRecentDeleteResponse? {
        var url: String = ServerUrl.getPanHostUrl() + "/recent/video/delete"
        // Numeric ids serialize as bare numbers, so ["12","34"] is sent as fsid_list=[12,34]. An
        // id that is not a valid long makes toLong throw NumberFormatException.
        val ls = Array<Long>(fsids.size, {0L})
        // size is the last index. An empty array gives -1 and skips the loop, so fsid_list is sent
        // as [].
        val size = fsids.size - 1
        if (size >= 0) {
            for (i in 0..size) {
                ls[i] = fsids[i].toLong()
            }
        }
        var params = HttpParams()
        // 最近删除删除多个视频的服务端的fs_id
        params.add("fsid_list", JSONArray(ls).toString())
        params.add("clear", clear.toString())
        return NetworkClient<Any>().execute(buildPostRequest(url, params), VideoRecentClearParser()) as VideoRecentDeleteResponse?
    }
}
