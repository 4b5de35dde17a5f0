/*
 * Builds a GET request for the recent-video list on the pan host, with a cookie derived from the
 * token. It runs the request through NetworkClient with VideoRecentListParser.
 */
package com.baidu.netdisk.videoservice.service.list

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.util.CookieUtils
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * 视频播放记录请求
 */
class VideoRecentListRequest(token: String, uid: String) :
    BaseApi(token, uid, DefaultFallbackInterceptor()) {

    init {
        // Setting the cookie in init means it is in place before fetch calls buildGetRequest.
        // VideoRecentJob passes its bduss as the token.
        setCookie(CookieUtils.getCookieByBduss(token))
    }

    @Throws(
        JSONException::class,
        RemoteException::class,
        UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        IOException::class
    )
    fun fetch(): VideoRecentListResponse? {
        val url = (ServerUrl.getPanHostUrl() + "/recent/video/list")
        val request = buildGetRequest(url)
        val networkClient = NetworkClient<Any>()
        val response = networkClient.execute(request, VideoRecentListParser())
        // The nullable cast lets a null result through, while a result of another type would throw
        // ClassCastException.
        return response as VideoRecentListResponse?
    }

}
