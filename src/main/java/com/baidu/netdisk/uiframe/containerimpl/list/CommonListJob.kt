/*
 * Runs one list request and reports the outcome through a ResultReceiver. performExecute takes the
 * CommonRequestInfo from the intent, fetchList sends it through ListRequestApi, and the result is
 * sent back as code 1 or 2. Whenever a response exists, it goes along in the bundle. With no
 * receiver or no intent, nothing is sent at all.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

class CommonListJob(
    val context: Context?,
    val intent: Intent?,
    val receiver: ResultReceiver?,
    val bduss: String?,
    val uid: String?
) : BaseReportJob(NAME) {
    // result codes: 1 success, 2 failure
    override fun performExecute() {
        receiver?.let {
            intent?.run {
                // A missing extra is still answered, with failure code 2 and an empty bundle, so
                // the caller is not left waiting.
                val url = getParcelableExtra<CommonRequestInfo>(CommonListService.EXTRA_COMMON_LIST_URL)
                if (url == null) {
                    it.send(2, Bundle.EMPTY)
                    return@run
                }
                try {
                    val listResponse = fetchList(url)
                    if (listResponse == null) {
                        it.send(2, Bundle.EMPTY)
                        return@run
                    }
                    val resultData = Bundle()
                    resultData.putSerializable("com.baidu.netdisk.RESULT", listResponse)
                    // A parsed response with a nonzero errno is still attached, so the caller can
                    // read the server's error, but it is sent under code 2.
                    if (listResponse.errno == 0) {
                        it.send(1, resultData)
                    } else {
                        it.send(2, resultData)
                    }
                } catch (e: RemoteException) {
                    ServiceErrorHandler.handleRemoteException(e, it)
                } catch (e: IOException) {
                    ServiceErrorHandler.handleIOException(e, it)
                }
            }
        }
    }

    /**
     * Returns null when a key-store, key-management, algorithm, encoding or JSON exception is
     * thrown; JSONException is the type CommonListDecoder throws on unparseable content.
     * performExecute then reports that null as failure code 2.
     */
    private fun fetchList(info: CommonRequestInfo): CommonListResponse? {
        var listResponse: CommonListResponse? = null
        try {
            listResponse = ListRequestApi(bduss, uid).execute(info)
        } catch (e: KeyManagementException) {
        } catch (e: UnrecoverableKeyException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: KeyStoreException) {
        } catch (e: UnsupportedEncodingException) {
        } catch (e: JSONException) {
        }
        return listResponse
    }

    companion object {
        const val NAME = "CommonListJob"
    }
}
