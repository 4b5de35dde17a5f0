/*
 * Sends POST requests to one membership privilege endpoint, where the "method" parameter chooses
 * between asking which download privilege the account holds and spending one. Each method builds
 * form parameters with HttpParams and wraps them with the base class's buildPostRequest. It then
 * hands the request to a new NetworkClient with a parser for that response type. Both calls use
 * the cookie set when the client is constructed.
 */
package com.baidu.netdisk.transfer.business.io

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.transfer.business.io.model.DownloadPrivilegeResponse
import com.baidu.netdisk.transfer.business.io.model.SpeedResponse
import com.baidu.netdisk.transfer.business.io.parser.DownloadConsumeParser
import com.baidu.netdisk.transfer.business.io.parser.DownloadPrivilegeParser
import com.baidu.netdisk.util.CookieUtils
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

class PrivilegeApiClient(
    bduss: String?,
    uid: String?,
) : BaseApi(bduss, uid, DefaultFallbackInterceptor()) {

    init {
        // The cookie comes from the same bduss given to the base class, and is set here before any
        // request is built.
        setCookie(CookieUtils.getCookieByBduss(bduss))
    }

    @Throws(
        KeyManagementException::class,
        UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        IOException::class,
        JSONException::class,
        RemoteException::class,
    )
    fun queryDownloadPrivilege(
        speedTry: Boolean,
        needSpeedingUp: Boolean,
    ): DownloadPrivilegeResponse? {
        // Both methods post to this path; only the method value tells query apart from consume.
        val url = ServerUrl.getPanHostUrl() + "/rest/2.0/membership/priviledge"
        val params = HttpParams().apply {
            add("method", "querydownload")
            // Booleans go out as "1" or "0"; speedTry=true and needSpeedingUp=false send
            // speed_try=1 and need_speeding_up=0.
            add("speed_try", if (speedTry) "1" else "0")
            add("need_speeding_up", if (needSpeedingUp) "1" else "0")
        }
        // Nothing here catches errors, so any exception raised while sending or parsing reaches
        // the caller.
        return NetworkClient<DownloadPrivilegeResponse>().execute(
            buildPostRequest(url, params),
            DownloadPrivilegeParser()
        )
    }

    @Throws(
        KeyManagementException::class,
        UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        IOException::class,
        JSONException::class,
        RemoteException::class,
    )
    /**
     * Spends a privilege, either as a speed trial or by privilege id; type is sent in both cases.
     */
    fun consumePrivilege(
        speedTry: Boolean,
        privilegeId: String?,
        type: Int,
    ): SpeedResponse? {
        val url = ServerUrl.getPanHostUrl() + "/rest/2.0/membership/priviledge"
        val params = HttpParams().apply {
            add("method", "consume")
            // A speed trial is consumed without a privilege id
            if (speedTry) {
                add("speed_try", "1")
            } else {
                add("priviledge_id", privilegeId)
            }
            add("type", type.toString())
        }
        // The consume reply is read by DownloadConsumeParser into a SpeedResponse, not the model
        // the query returns.
        return NetworkClient<SpeedResponse>().execute(
            buildPostRequest(url, params),
            DownloadConsumeParser()
        )
    }
}
