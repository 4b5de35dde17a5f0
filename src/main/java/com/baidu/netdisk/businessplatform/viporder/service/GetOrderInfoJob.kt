/*
 * Places a purchase request and reports the outcome to an optional ResultReceiver. performExecute
 * reads the product info from the intent and passes it to requestOrder, which calls VipOrderApi
 * with the stored credentials. requestOrder logs key, encoding and JSON failures and returns null
 * for them, but lets RemoteException and IOException propagate to performExecute. Both kinds of
 * failure end as result code 2, while a response with purchase info ends as result code 1.
 */
package com.baidu.netdisk.businessplatform.viporder.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.businessplatform.viporder.io.VipOrderApi
import com.baidu.netdisk.businessplatform.viporder.io.model.GetOrderResponse
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.network.exception.RemoteException
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * 下单job
 *
 */
internal class GetOrderInfoJob(val mIntent: Intent,
                               val mBduss: String,
                               val mUid: String,
                               private val mReceiver: ResultReceiver?)
    : VipJob("GetOrderInfoJob") {

    companion object {
        const val TAG = "GetOrderInfoJob"
    }

    override fun performExecute() {
        try {
            val productInfo = mIntent.getStringExtra("com.baidu.netdisk.extra.PRODUCT_INFO") as String
            val result = requestOrder(productInfo)
            mReceiver?.let {
                // A null result, meaning one of requestOrder's logged exceptions, and a blank
                // purchaseInfo both fall through to the failure code.
                if (result != null && !result.purchaseInfo.isNullOrEmpty()) {
                    // purchaseInfo is parsed and re-serialized as a JSONObject, so it is expected
                    // to hold JSON object text.
                    it.send(1, Bundle {
                        "com.baidu.netdisk.RESULT" - JSONObject(result.purchaseInfo).toString()
                        "com.baidu.netdisk.extra.PAY_CHANNEL" - result.payChannel
                    })
                } else {
                    it.send(2, Bundle.EMPTY)
                }
            }
        } catch (e: RemoteException) {
            KernelLog.w(TAG, "", e)
            // The server's error code goes under the ERROR key, while network failures set a
            // separate flag, so the caller can tell them apart.
            mReceiver?.send(2, Bundle().apply { putInt("com.baidu.netdisk.ERROR", e.errorCode) })
        } catch (e: IOException) {
            KernelLog.w(TAG, "", e)
            mReceiver?.send(2, Bundle().apply { putBoolean("com.baidu.netdisk.ERROR_NETWORK", true) })
        }
    }

    @Throws(IOException::class, RemoteException::class)
    private fun requestOrder(productInfo: String): GetOrderResponse? {
        // Stays null when any exception caught below occurs, which the caller treats as failure.
        var response: GetOrderResponse? = null
        try {
            response = VipOrderApi(mBduss, mUid).purchaseProduct(productInfo)
        } catch (e: KeyManagementException) {
            KernelLog.e(TAG, "", e)
        } catch (e: UnrecoverableKeyException) {
            KernelLog.e(TAG, "", e)
        } catch (e: UnsupportedOperationException) {
            KernelLog.e(TAG, "", e)
        } catch (e: NoSuchAlgorithmException) {
            KernelLog.e(TAG, "", e)
        } catch (e: KeyStoreException) {
            KernelLog.e(TAG, "", e)
        } catch (e: UnsupportedEncodingException) {
            KernelLog.e(TAG, "", e)
        } catch (e: JSONException) {
            KernelLog.e(TAG, "", e)
        }

        return response
    }
}
