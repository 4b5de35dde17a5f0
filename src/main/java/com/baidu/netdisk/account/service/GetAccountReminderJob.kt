/*
 * Runs one account-reminder request and reports the outcome through a ResultReceiver. Code 1
 * carries the reminder under the RESULT key. Code 2 signals failure with a server error code, a
 * network flag or an empty bundle. performExecute hands the call to requestReminder, which turns
 * security, encoding and JSON errors into a null result while letting RemoteException and
 * IOException reach performExecute.
 */
package com.baidu.netdisk.account.service

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import com.baidu.netdisk.account.io.AccountApi
import com.baidu.netdisk.account.io.model.GetAccountReminderBean
import com.baidu.netdisk.kernel.KernelLog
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
 * Fetches the account reminder and reports it to the receiver
 * (result code 1 on success, 2 on failure).
 */
internal class GetAccountReminderJob(val context: Context, val bduss: String, val uid: String, val receiver: ResultReceiver) : BaseReportJob(TAG) {

    companion object {
        const val TAG = "GetAccountReminderJob"
    }

    /**
     * The receiver gets exactly one send per run, and the base-class performExecute runs only when
     * no exception escaped requestReminder, because both catch branches return early.
     */
    override fun performExecute() {
        val accountReminder = try {
            requestReminder()
        } catch (e: RemoteException) {
            val bundle = Bundle()
            bundle.putInt("com.baidu.netdisk.ERROR", e.errorCode)
            receiver.send(2, bundle)
            return
        } catch (e: IOException) {
            val bundle = Bundle()
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true)
            receiver.send(2, bundle)
            return
        }
        // A null here means requestReminder swallowed a lower-level error, so failure is reported
        // without any extra keys.
        if (accountReminder != null) {
            val bundle = Bundle()
            // The cast throws ClassCastException if the returned bean is not Parcelable.
            bundle.putParcelable("com.baidu.netdisk.RESULT", accountReminder as Parcelable)
            receiver.send(1, bundle)
        } else {
            receiver.send(2, Bundle.EMPTY)
        }
        super.performExecute()
    }

    @Throws(RemoteException::class, IOException::class)
    private fun requestReminder(): GetAccountReminderBean? {
        // UnsupportedEncodingException is an IOException, but it is caught here first, so it
        // yields null and an empty failure bundle rather than the network-error bundle.
        try {
            val accountApi = AccountApi(bduss, uid)
            return accountApi.accountReminder
        } catch (e: KeyManagementException) {
            KernelLog.e(TAG, "")
        } catch (e: UnrecoverableKeyException) {
            KernelLog.e(TAG, "")
        } catch (e: UnsupportedOperationException) {
            KernelLog.e(TAG, "")
        } catch (e: NoSuchAlgorithmException) {
            KernelLog.e(TAG, "")
        } catch (e: KeyStoreException) {
            KernelLog.e(TAG, "")
        } catch (e: UnsupportedEncodingException) {
            KernelLog.e(TAG, "")
        } catch (e: JSONException) {
            KernelLog.e(TAG, "")
        }

        return null
    }
}
