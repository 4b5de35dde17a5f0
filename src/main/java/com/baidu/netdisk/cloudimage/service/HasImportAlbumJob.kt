/*
 * Background job that asks CloudImageApi, with the given bduss and uid, whether the import has
 * happened, and reports the answer through an optional ResultReceiver. performExecute runs
 * checkHasImported and passes RemoteException or IOException to ServiceErrorHandler. Otherwise it
 * sends code 1 with the Boolean under com.baidu.netdisk.RESULT when the answer is true, or code 2
 * with an empty bundle when it is false or null.
 */
package com.baidu.netdisk.cloudimage.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudimage.io.CloudImageApi
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.network.exception.RemoteException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

class HasImportAlbumJob(
    private val bduss: String,
    private val uid: String,
    private val receiver: ResultReceiver?,
) : ExecutorJob("HasImportAlbumToYiKeJob") {

    override fun performExecute() {
        val hasImportAlbumToYiKe = try {
            checkHasImported()
        } catch (e: RemoteException) {
            ServiceErrorHandler.handleError(e, receiver)
            // A RemoteException or an IOException is reported to the receiver.
            return
        } catch (e: IOException) {
            ServiceErrorHandler.handleError(e, receiver)
            return
        }

        receiver?.let {
            // Comparing to true folds null into the else branch, so a check that swallowed an
            // exception reports code 2, the same as not imported.
            if (hasImportAlbumToYiKe == true) {
                it.send(1, Bundle {
                    "com.baidu.netdisk.RESULT" - hasImportAlbumToYiKe
                })
            } else {
                it.send(2, Bundle.EMPTY)
            }
        }
    }

    private fun checkHasImported(): Boolean? {
        var isImported: Boolean? = null
        // The security and JSONException cases leave isImported null instead of propagating; only
        // RemoteException and IOException escape to performExecute.
        try {
            isImported = CloudImageApi(bduss, uid).isSupportedByAction()
        } catch (e: KeyManagementException) {
        } catch (e: UnrecoverableKeyException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: KeyStoreException) {
        } catch (e: JSONException) {
        }

        return isImported
    }
}
