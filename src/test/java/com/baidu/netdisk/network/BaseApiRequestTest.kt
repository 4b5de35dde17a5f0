package com.baidu.netdisk.network

import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.network.interceptor.IFallbackInterceptor
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/**
 * A request built by an Api carries the account's bdstoken, goes out over HTTP, and its answer
 * reaches the parser.
 */
@RunWith(RobolectricTestRunner::class)
class BaseApiRequestTest {

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private var receivedBody = ""
    private val answer = "{\"errno\":0,\"errmsg\":\"ok\"}"

    init {
        server.createContext("/api/list") { exchange ->
            receivedBody = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private val api = object : BaseApi("bduss-1", "uid-1", null as IFallbackInterceptor?) {}

    private val parser = IApiResultParseable<BaseResponse> { Gson().fromJson(it.content, BaseResponse::class.java) }

    private fun request() = api.buildSinglePostRequest(
        "http://localhost:${server.address.port}/api/list", HttpParams().apply { add("dir", "/a b") })

    @Test
    fun postCarriesParamsAndBdstokenAndIsParsed() {
        val request = request()
        assertEquals("POST", request.method)
        assertEquals("uid-1", request.uid)
        val response = NetworkClient<BaseResponse>().send(request, parser)
        assertEquals("ok", response.errmsg)
        assertTrue(receivedBody, receivedBody.startsWith("dir=%2Fa%20b&bdstoken="))
        assertEquals(api.mBdstoken, receivedBody.substringAfter("bdstoken="))
    }
}
