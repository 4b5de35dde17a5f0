/*
 * Runs one search-suggestion request as a background job and reports the outcome through a
 * ResultReceiver. performExecute reads the input text from the intent and calls
 * requestSuggestions. If the job is not cancelled, it sends code 1 with the response stored under
 * "com.baidu.netdisk.RESULT"; when the text is empty or no response comes back, it sends code 2
 * instead. Remote and I/O failures go to ServiceErrorHandler along with the same receiver. Key,
 * encoding and JSON failures are swallowed inside requestSuggestions and become a null result.
 */
package com.baidu.netdisk.uiframe.containerimpl.sug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import org.json.JSONException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * 搜索词提示的job
 *
 * @param context : Context
 * @param intent : Intent
 * @param receiver :  ResultReceiver
 */
internal class RequestSugJob(
        val context: Context?,
        val intent: Intent?,
        val receiver: ResultReceiver?,
        val bduss: String?,
        val uid: String?) : BaseReportJob(NAME) {

    override fun performExecute() {
        // Without a receiver there is nobody to report to, and without an intent there is no
        // input, so the job ends silently and sends no result code at all.
        receiver ?: return
        intent ?: return
        // 获得用户输入的Text
        val inputText = intent.getStringExtra(SugService.extraInputText)
        // Null or empty text answers code 2 without any network call, and this check is what makes
        // the later inputText!! safe.
        if (TextUtils.isEmpty(inputText)) {
            receiver.send(2, Bundle.EMPTY)
            return
        }
        try {
            val sugResponse = requestSuggestions(inputText!!)
            if (sugResponse == null) {
                receiver.send(2, Bundle.EMPTY)
                return
            }
            val result = Bundle()
            result.putSerializable("com.baidu.netdisk.RESULT", sugResponse)
            // A job cancelled while the request was in flight sends nothing, not even code 2, so
            // the receiver hears nothing for that input.
            if (!isCancelled) {
                receiver.send(1, result)
            }
        } catch (e: RemoteException) {
            ServiceErrorHandler.handleRemoteException(e, receiver)
        } catch (e: IOException) {
            ServiceErrorHandler.handleIoException(e, receiver)
        }

    }

    /**
     * 请求后台获得搜索词提示内容
     * @param inputText 用户输入的文字
     * @return SugResponse，请求失败时为 null
     */
    private fun requestSuggestions(inputText: String): SugResponse? {
        // Stays null when any of the listed checked exceptions is thrown, which performExecute
        // turns into code 2.
        var sugResponse: SugResponse? = null
        try {
            sugResponse = SugRequest(bduss, uid).fetchSuggestions(inputText)
        } catch (e: KeyManagementException) {
        } catch (e: UnrecoverableKeyException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: KeyStoreException) {
        } catch (e: UnsupportedEncodingException) {
        } catch (e: JSONException) {
        }
        return sugResponse
    }

    companion object {
        const val NAME: String = "RequestSugJob"
    }
}
