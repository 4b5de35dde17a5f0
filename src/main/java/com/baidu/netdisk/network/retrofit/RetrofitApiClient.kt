/*
 * Builds one service for the given base URL and turns each call into a blocking GET or form POST
 * whose body Gson parses into the caller's class. Every method picks a different serviceApi call,
 * runs it on the current thread, logs the body and then parses it.
 */
package com.baidu.netdisk.network.retrofit

import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONException

/***
 *
 * 同步执行网络请求并用Gson解析返回的json，无法在主线程中执行网络请求方法。
 */

class RetrofitApiClient<T>(mBaseUrl:String) {

    /**
     * Created once per client and shared by all five request methods.
     */
    private val serviceApi = ServiceFactory().createService(mBaseUrl)

    fun getJson(url: String, clazz: Class<T>): T {

        val requestBody = serviceApi.get(url)

        // Blocks the calling thread until the response arrives; network failures surface as
        // IOException from Retrofit.
        val response = requestBody.execute()

        // Retrofit gives a null body for non-2xx responses, so an error status ends in the
        // JSONException below.
        response.body()?.let {
            // Logs the ResponseBody object, not its text, which leaves the stream unread.
            DebugLog.d("NetworkManager","body:$it")
            // string() consumes the body stream, so it can be read only once.
            return Gson().fromJson(it.string(), clazz)
        } ?: let {
            throw JSONException("JsonParser is null.")
        }
    }

    fun getJsonWithParams(url: String,map: Map<String, String>,clazz:Class<T>): T {

        val requestBody = serviceApi.getWithQuery(url,map)

        val response = requestBody.execute()

        response.body()?.let {
            DebugLog.d("NetworkManager","body:$it")
            // Query map entries become URL query parameters.
            return Gson().fromJson(it.string(), clazz)
        } ?: let {
            throw JSONException("JsonParser is null.")
        }
    }

    fun getJsonWithHeaders(url: String, map: Map<String, String>,header:Map<String, String>,clazz:Class<T>): T {

        val requestBody = serviceApi.getWithQueryAndHeaders(url,map,header)

        val response = requestBody.execute()

        response.body()?.let {
            DebugLog.d("NetworkManager","body:$it")
            return Gson().fromJson(it.string(), clazz)
        } ?: let {
            throw JSONException("JsonParser is null.")
        }
    }

    fun postJson(url: String, map: Map<String, String>, clazz: Class<T>): T {

        val requestBody = serviceApi.postForm(url, map)

        val response = requestBody.execute()

        response.body()?.let {
            DebugLog.d("NetworkManager","body:$it")
            // Map entries are sent as form fields.
            return Gson().fromJson(it.string(), clazz)
        } ?: let {
            throw JSONException("JsonParser is null.")
        }
    }

    fun postJsonWithHeaders(url: String, map: Map<String, String>, header: Map<String, String>, clazz: Class<T>): T {

        val requestBody = serviceApi.postFormWithHeaders(url, map,header)

        val response = requestBody.execute()

        response.body()?.let {
            DebugLog.d("NetworkManager","body:$it")
            return Gson().fromJson(it.string(), clazz)
        } ?: let {
            throw JSONException("JsonParser is null.")
        }
    }
}
