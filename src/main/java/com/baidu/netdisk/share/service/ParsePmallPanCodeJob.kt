/*
 * Decodes a code string carried in the intent by calling ShareApi.decodePcode with the stored
 * credentials, then reports through the optional receiver: result code 1 with the decoded data in
 * a bundle, or code 2 with an empty bundle when decoding gives no response. decodePanCode logs and
 * absorbs key-store, TLS, JSON and IO exceptions, so they surface as a null response, while
 * RemoteException reaches performExecute and goes to ServiceErrorHandler.
 */
package com.baidu.netdisk.share.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.share.io.model.DecodePmallPanCodeResponse
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

class ParsePmallPanCodeJob(
        val mContext: Context,
        val mIntent: Intent,
        val mReceiver: ResultReceiver?,
        val mBduss: String,
        val mUid: String) : ExecutorJob(TAG) {

    override fun performExecute() {
        // A missing extra leaves panCode null, and it is still passed on to decodePcode unchanged.
        val panCode = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_PMALL_PAN_CODE")
        try {
            // A null response returns early after the failure send; with a null receiver nothing
            // is reported at all.
            val response = decodePanCode(panCode) ?: let {
                mReceiver?.send(2, Bundle.EMPTY)
                return
            }
            val bundle = Bundle()
            // mData or pData may be null, so a code 1 result can still carry a null extra.
            bundle.putString("com.baidu.netdisk.share.extra.DECODED_PAN_CODE", response.mData?.pData)
            mReceiver?.send(1, bundle)
        } catch (e: RemoteException) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver)
        }
    }

    private fun decodePanCode(panCode: String?): DecodePmallPanCodeResponse? {
        val shareApi = ShareApi(mBduss, mUid)
        var response:DecodePmallPanCodeResponse? = null
        try {
            response = shareApi.decodePcode(panCode)
        } catch (ex: KeyManagementException) {
            DebugLog.e(TAG, ex.message, ex)
        } catch (e: UnrecoverableKeyException) {
            DebugLog.e(TAG, e.message, e)
        } catch (ex: NoSuchAlgorithmException) {
            DebugLog.e(TAG, ex.message, ex)
        } catch (ex: KeyStoreException) {
            DebugLog.e(TAG, ex.message, ex)
        } catch (ex: JSONException) {
            DebugLog.e(TAG, ex.message, ex)
        } catch (ex: IOException) {
            DebugLog.e(TAG, ex.message, ex)
        }
        return response
    }

    companion object {

        @JvmField
        var TAG = "ParsePmallPanCodeJob"
    }

}
