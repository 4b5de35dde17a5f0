/*
 * Declares a Retrofit interface whose methods take the full request URL per call through @Url, so
 * one instance can reach any endpoint. Each method returns an unexecuted Call of the raw
 * ResponseBody, leaving parsing and closing to the caller.
 */
package com.baidu.netdisk.network.retrofit

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * @Description Retrofit代理接口类
 */
interface RetrofitServiceApi {

    @GET
    fun get(@Url url: String): Call<ResponseBody>

    @GET
    fun getWithQuery(@Url url: String,
                     @QueryMap params: Map<String, String>)
    : Call<ResponseBody>

    @GET
    fun getWithQueryAndHeaders(@Url url: String,
                               @QueryMap params: Map<String, String>,
                               @HeaderMap headers: Map<String, String>)
    : Call<ResponseBody>

    /**
     * FieldMap only works together with FormUrlEncoded; its entries are sent as a form-encoded
     * request body.
     */
    @FormUrlEncoded
    @POST
    fun postForm(@Url url: String,
                 @FieldMap params: Map<String, String>)
    : Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun postFormWithHeaders(@Url url: String,
                            @FieldMap params: Map<String, String>,
                            @HeaderMap headers: Map<String, String>)
    : Call<ResponseBody>
}
