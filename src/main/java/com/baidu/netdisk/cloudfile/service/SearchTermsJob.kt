/*
 * Runs a file-name search and sends the returned terms back through a ResultReceiver.
 * performExecute calls fetchSearchTerms, which builds a CloudFileApi from the account credentials
 * and passes it the name and local-search flag from the intent. A non-null response sends its
 * terms under the result key with RESULT_SUCCESS. A null response, a RemoteException or an
 * IOException sends RESULT_FAILURE with an empty bundle.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.SearchTermResponse
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

class SearchTermsJob(
    private val receiver: ResultReceiver,
    private val bduss: String,
    private val uid: String,
    private val intent: Intent
) : BaseReportJob("SearchTermsJob") {

  public override fun performExecute() {
    try {
      val searchTermResponse = fetchSearchTerms()

      if (searchTermResponse != null) {
        receiver.send(ResultCodes.RESULT_SUCCESS, Bundle { "com.baidu.netdisk.RESULT" - searchTermResponse.terms })
      } else {
        receiver.send(ResultCodes.RESULT_FAILURE, Bundle.EMPTY)
      }
    } catch (e: RemoteException) {
      // RESULT_FAILURE is sent after the handler returns, whatever the handler did with the
      // receiver.
      ServiceErrorHandler.handleRemoteException(e, receiver)
      receiver.send(ResultCodes.RESULT_FAILURE, Bundle.EMPTY)
    } catch (e: IOException) {
      ServiceErrorHandler.handleIOException(e, receiver)
      receiver.send(ResultCodes.RESULT_FAILURE, Bundle.EMPTY)
    }

  }

  @Throws(RemoteException::class, IOException::class)
  private fun fetchSearchTerms(): SearchTermResponse? {
   // Key, keystore and JSON errors are caught here and become null, so only RemoteException and
   // IOException reach performExecute.
   try {
        return CloudFileApi(bduss, uid).search(intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_NAME"), intent.getBooleanExtra("extra_is_local_search", false))
      } catch (e: KeyManagementException) {
    } catch (e: UnrecoverableKeyException) {
    } catch (e: NoSuchAlgorithmException) {
    } catch (e: KeyStoreException) {
    } catch (e: JSONException) {

    }
    // these failures are ignored and reported as a missing result
    return null
  }
}
