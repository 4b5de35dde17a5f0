/*
 * Extension helpers that turn byte arrays into hex text and gzip-compress them. toHex is the short
 * form of toHexString, with no separator and lowercase digits.
 */
package com.baidu.netdisk.platform.extension

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

fun ByteArray?.toHexString(separator: String, upperCase: Boolean): String? {
    // A null receiver gives null. An empty array gives an empty string.
    if (this == null) return null
    val builder = StringBuilder()
    for (b in this) {
        // Masking with 0xff maps the signed byte into 0..255, so -1 becomes "ff" rather than
        // "ffffffff".
        val hexString = Integer.toHexString(b.toInt() and 0xff)
        val hex = if (upperCase) hexString.uppercase() else hexString
        // One-digit values are zero-padded, so 10 gives "a" and then "0a".
        if (hex.length == 1) {
            builder.append("0")
        }
        builder.append(hex)
        // The separator follows every byte, including the last, so [10, 255] with ":" gives
        // "0a:ff:".
        builder.append(separator)
    }
    return builder.toString()
}

fun ByteArray?.toHex(): String? {
    return toHexString("", false)
}

@Throws(IOException::class)
fun ByteArray.compress(): ByteArray? {
    return ByteArrayOutputStream().use { byteArrayOS ->
        GZIPOutputStream(byteArrayOS).use { gos ->
            BufferedInputStream(ByteArrayInputStream(this), 1024).use { input ->
                val buffer = ByteArray(1024)
                var offset: Int
                while (input.read(buffer).also { offset = it } != -1) gos.write(buffer, 0, offset)
                // finish() writes the gzip trailer before the buffer is read; without it the
                // returned bytes would be incomplete.
                gos.finish()
                byteArrayOS.toByteArray()
            }
        }
    }
}
