/*
 * Builds and sends config GET requests to the API server, authenticated by the evidence's bduss
 * and uid plus a cookie derived from the bduss. fetchMainConfig requests system config, passing
 * the area versions stored on the device. syncUserConfig reads or writes the user_define_tools
 * category. Both append query parameters to the base API URL and send through NetworkClient with a
 * Gson parser. Both wrap the outcome in Either, logging any thrown error and returning it as Left.
 */
package com.baidu.netdisk.main.job.api

import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrDefault
import com.baidu.netdisk.main.job.areaconfig.AreaVersionStore
import com.baidu.netdisk.main.model.data.MainConfigResponse
import com.baidu.netdisk.main.model.data.PersonalConfigResponse
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.util.CookieUtils
import com.google.gson.Gson

@Tag("MainConfigApi")
class MainConfigApi(evidence: Evidence) : BaseApi(
    evidence.bduss,
    evidence.uid,
    DefaultFallbackInterceptor()
) {
    /**
     * This block runs after the BaseApi constructor, so the cookie is in place before any request
     * method can be called.
     */
    init {
        //cookie 使用bduss作为账号标示
        setCookie(CookieUtils.getCookieByBduss(evidence.bduss))
    }

    fun fetchMainConfig(): Either<Throwable, MainConfigResponse>? {
        // Null is returned only when the URL builder is null; every other path yields Right or
        // Left.
        val baseUrl = Uri.parse(ServerUrl.getApiUrl()).buildUpon() ?: return null
        // If reading or serializing the area versions throws, the error is logged and the
        // parameter falls back to "[]" so the request still goes out.
        val version = try {
            success(Gson().toJson(AreaVersionStore().getAreaVersions()))
        } catch (t: Throwable) {
            t.e()
            failure(t)
        }.successOrDefault(ConfigConstants.EMPTY_LIST)

        baseUrl.appendPath("getsyscfg")
            .appendQueryParameter("method", ConfigConstants.MODE_GET)
            .appendQueryParameter(ConfigConstants.CATEGORY_KEYS, version)

        return try {
            val request = buildGetRequest(baseUrl.toString(), HttpParams())
            success(NetworkClient<MainConfigResponse>().send(request, SimpleGsonResultParser(MainConfigResponse::class.java)))
        } catch (t: Throwable) {
            t.e()
            failure(t)
        }
    }

    fun syncUserConfig(
        mode: String,
        updateList: List<String> = emptyList()
    ): Either<Throwable, PersonalConfigResponse> {

        val baseUrl = Uri.parse(ServerUrl.getApiUrl()).buildUpon()
        baseUrl.appendPath("usercfg")
            .appendQueryParameter("method", mode)

        // With mode "set" the tools are sent as cfg_list, e.g.
        // {"user_define_tools":["a","other_tools"]}. Any other mode, "get" included, only names
        // the category, as cfg_category_keys=["user_define_tools"], and updateList is ignored.
        if (mode == ConfigConstants.MODE_SET) {
            val list = Gson().toJson(
                HashMap<String, List<String>>().apply {
                    put("user_define_tools", updateList)
                }
            )
            baseUrl.appendQueryParameter("cfg_list", list)
        }  else {
            val keyArray = Gson().toJson(
                ArrayList<String>().apply {
                    add("user_define_tools")
                }
            )
            baseUrl.appendQueryParameter(ConfigConstants.CATEGORY_KEYS, keyArray)
        }

        // Exceptions from building the request, sending it or parsing the response are logged and
        // returned as Left.
        return try {
            val request = buildGetRequest(baseUrl.toString(), HttpParams())
            success(NetworkClient<PersonalConfigResponse>().send(request, SimpleGsonResultParser(PersonalConfigResponse::class.java)))
        } catch (t: Throwable) {
            t.e()
            failure(t)
        }
    }
}
