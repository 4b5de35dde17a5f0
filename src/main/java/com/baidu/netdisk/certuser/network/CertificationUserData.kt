/*
 * Gson model of the certification payload. It becomes a CertificationUser only when it passes
 * validation.
 */
package com.baidu.netdisk.certuser.network

import android.text.TextUtils
import com.baidu.netdisk.certuser.CertificationUser
import com.google.gson.annotations.SerializedName

class CertificationUserData(
        @SerializedName("abbr_name") val name: String,
        @SerializedName("cert_info") val certInfo: String,
        @SerializedName("cancel_status") val cancelStatus: Int,
        @SerializedName("cert_status") val certStatus: Int) {

    fun toCertificationUser(): CertificationUser? {
        // A blank name or certInfo rejects the whole record.
        if (TextUtils.isEmpty(name)) return null
        if (TextUtils.isEmpty(certInfo)) return null
        // Only the cert codes 1, 2 and 3 are accepted, so a certStatus of 0 or 4 returns null.
        // cancelStatus is passed through unchecked.
        if (certStatus != CertificationStatus.CERT_STATUS_PENDING &&
                certStatus != CertificationStatus.CERT_STATUS_PUBLISHED &&
                certStatus != CertificationStatus.CERT_STATUS_REJECTED) return null
        return CertificationUser(name, certInfo, cancelStatus, certStatus)
    }
}
