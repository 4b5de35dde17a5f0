/*
 * Background report job that sends the device IMEI, RSA-encrypted with a bundled public key,
 * through ActivationClient. It runs as a BaseReportJob tagged TAG. The steps are: encrypt to
 * Base64, URL-encode, then report with the job's bduss and uid. Any network or key error is caught
 * and only printed, so the job ends quietly without rethrowing.
 */
package com.baidu.netdisk.statistics.activation

import android.content.Context
import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.utils.crypto.RsaUtil
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

class ReportImeiJob(
    private val context: Context,
    private val bduss: String?,
    private val mUid: String?
) : BaseReportJob(TAG) {
    /**
     * Only URLEncoder.encode with a named charset can raise the declared exception; the other
     * checked errors are caught below.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun performExecute() {
        // The IMEI is not read, so the job returns here
        val imei: String? = null
        if (TextUtils.isEmpty(imei)) {
            return
        }
        DebugLog.d(TAG, "IMEI: $imei")
        // An empty encryption result stops the job before any network call.
        val encodedStr = RsaUtil.encryptToBase64(imei, PUBLIC_KEY)
        if (TextUtils.isEmpty(encodedStr)) {
            return
        }
        DebugLog.d(TAG, "encodedStr: $encodedStr")
        // Base64 output can contain '+', '/' and '=', which must be percent-encoded before being
        // sent in a request.
        val encodedUrl = URLEncoder.encode(encodedStr, "UTF-8")
        // Each failure prints its stack trace and returns, so the job finishes normally and no
        // failure reaches BaseReportJob.
        try {
            ActivationClient(bduss, mUid).report(encodedUrl)
        } catch (e: KeyManagementException) {
            e.printStackTrace()
            return
        } catch (e: UnrecoverableKeyException) {
            e.printStackTrace()
            return
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        } catch (e: RemoteException) {
            e.printStackTrace()
            return
        }
    }

    companion object {
        const val TAG = "ReportEncodedImeiJob"
        /**
         * The key is passed to RsaUtil.encryptToBase64 with its embedded line breaks kept as they
         * are.
         */
        const val PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCohw50qintMyUjzJuXlCD7C/S/\n" +
                "AEoPnhlF2aNlURQZChGL5qFW8zYOvCwIxKNwiQEwSaxaltJWG4B0BkIDeeYeJQOj\n" +
                "dfCJNz+J89pegS/skmlMjCWSvELzISfVekkk6Yhazb3J009sqFSW4qPgxZhNC5S6\n" +
                "4Os2RlxZKTDWIaXUYwIDAQAB\n"
    }
}
