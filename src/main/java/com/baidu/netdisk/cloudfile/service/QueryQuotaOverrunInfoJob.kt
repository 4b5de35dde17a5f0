/*
 * Fetches quota overrun info for the given bduss and uid and reports it through a ResultReceiver.
 * performExecute calls queryQuotaOverrunInfo. It sends code 1 with the response in the bundle when
 * errno is 0, and code 2 otherwise. Remote and I/O exceptions are passed to ServiceErrorHandler
 * together with the same receiver.
 */
package com.baidu.netdisk.cloudfile.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.QuotaOverrunResponse
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.kotlin.extension.w
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

internal class QueryQuotaOverrunInfoJob(
    private val receiver: ResultReceiver,
    private var bduss: String,
    private val uid: String
) : BaseReportJob("QueryQuotaOverrunInfoJob") {

    override fun performExecute() {
        try {
            val result = queryQuotaOverrunInfo()
            // A null response, such as one left by a logged security or JSON exception, fails this
            // check and sends code 2.
            if (result?.errno == 0) {
                receiver.send(1, Bundle { "com.baidu.netdisk.RESULT" - result })
            } else {
                receiver.send(2, Bundle.EMPTY)
            }
        } catch (exception: RemoteException) {
            ServiceErrorHandler.handleRemoteError(exception, receiver)
        } catch (exception: IOException) {
            ServiceErrorHandler.handleIoError(exception, receiver)
        }

    }

    /**
     * Of the exceptions caught in this job, only RemoteException and IOException leave this method
     * and reach performExecute.
     */
    @Throws(RemoteException::class, IOException::class)
    private fun queryQuotaOverrunInfo(): QuotaOverrunResponse? {
        var response: QuotaOverrunResponse? = null
        // security and parsing failures are logged and leave the response null
        try {
            val api = CloudFileApi(bduss, uid)
            response = api.getQuotaOverrunInfo()
        } catch (exception: KeyManagementException) {
            exception.w()
        } catch (exception: UnrecoverableKeyException) {
            exception.w()
        } catch (exception: NoSuchAlgorithmException) {
            exception.w()
        } catch (exception: KeyStoreException) {
            exception.w()
        } catch (exception: JSONException) {
            exception.w()
        }


        return response
    }

}
