/*
 * Builds RetrofitServiceApi instances: each createService call makes a fresh OkHttpClient whose
 * interceptor carries authorization and the current fallback interceptor, with 10-second connect
 * and read timeouts, and wraps it in a Retrofit bound to the given base URL.
 */
package com.baidu.netdisk.network.retrofit

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.storage.config.SystemLimitConfig
import com.baidu.netdisk.network.interceptor.IFallbackInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * @Description Retrofit服务创建工厂类
 */
class ServiceFactory {
    /**
     * Public Java field read only when createService runs, so replacing it affects services
     * created afterwards, not earlier ones.
     */
    @JvmField
    var mFallbackInterceptor: IFallbackInterceptor =
            DefaultFallbackInterceptor(SystemLimitConfig.getInstance())

    fun createService(baseUrl: String): RetrofitServiceApi {
        val retrofit: Retrofit = createRetrofit(baseUrl, 10L)
        return retrofit.create(RetrofitServiceApi::class.java)
    }

    private fun createRetrofit(baseUrl: String, timeout: Long): Retrofit {
        val builder = RequestInterceptor.Builder()
                .withAuthorized(true)
                .withFallbackInterceptor(mFallbackInterceptor)

        val client = OkHttpClient.Builder()
                .addInterceptor(builder.build())
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build()

        // Retrofit rejects a base URL that has path segments but does not end in a slash.
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl(baseUrl)
                .build()
    }

}
