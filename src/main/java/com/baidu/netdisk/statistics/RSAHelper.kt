package com.baidu.netdisk.statistics

import com.baidu.netdisk.statistics.activation.ReportImeiJob
import com.baidu.netdisk.utils.crypto.AesCipher
import com.baidu.netdisk.utils.crypto.Base64Codec
import com.baidu.netdisk.utils.crypto.RsaUtil
import java.security.SecureRandom

/**
 * Seals an activation record's device ids for the report service: a fresh AES key encrypts the
 * data, and the service's public RSA key (the one ReportImeiJob sends the IMEI under) encrypts
 * that key. Both come back in Base64.
 */
object RSAHelper {
    private const val KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    class Sealed(val aesKey: String, val encryptedData: String)

    /** Throws when either step fails, so no half-sealed record is sent. */
    fun encrypt(data: String): Sealed {
        val random = SecureRandom()
        val key = String(CharArray(16) { KEY_CHARS[random.nextInt(KEY_CHARS.length)] })
        val encrypted = AesCipher.encrypt(key, data, AesCipher.PKCS5_TRANSFORMATION)
        check(encrypted != null && encrypted.isNotEmpty()) { "AES encryption failed" }
        val sealedKey = RsaUtil.encryptToBase64(key, ReportImeiJob.PUBLIC_KEY)
        check(!sealedKey.isNullOrEmpty()) { "RSA encryption failed" }
        return Sealed(sealedKey, Base64Codec.encode(encrypted))
    }
}
