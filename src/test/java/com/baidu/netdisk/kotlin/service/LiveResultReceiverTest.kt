package com.baidu.netdisk.kotlin.service

import android.os.Bundle
import android.os.Looper
import com.baidu.netdisk.kotlin.service.extension.networkWrong
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.serverWrong
import com.baidu.netdisk.kotlin.service.extension.wrong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A job answers through right/wrong/serverWrong/networkWrong; the caller's LiveResultReceiver turns
 * that into a Result on its LiveData.
 */
@RunWith(RobolectricTestRunner::class)
class LiveResultReceiverTest {

    private fun receiver() = object : LiveResultReceiver<String>() {
        override fun getData(resultData: Bundle): String? = resultData.getString(Extra.RESULT)
    }

    private fun <T> LiveResultReceiver<T>.value(): Result<T>? {
        shadowOf(Looper.getMainLooper()).idle()
        return asLiveData().value
    }

    @Test
    fun rightDeliversTheDataAsSuccess() {
        val receiver = receiver()
        right(receiver, "skin-1")
        val result = receiver.value()
        assertTrue(result is Result.Success)
        assertEquals("skin-1", result!!.data)
    }

    @Test
    fun failuresAreToldApart() {
        val server = receiver().apply { serverWrong(31045, "too many") }
        val network = receiver().apply { networkWrong() }
        val unknown = receiver().apply { wrong() }
        val serverResult = server.value()
        assertTrue(serverResult is Result.ServerError)
        assertEquals(31045, serverResult!!.errorNumber)
        assertEquals("too many", serverResult.errorMessage)
        assertTrue(network.value() is Result.NetworkError)
        assertTrue(unknown.value() is Result.UnknownError)
    }
}
