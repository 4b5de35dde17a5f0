/*
 * Runs RC4 as a keystream XOR. encryptToBytes first encodes its string as UTF-8, then both
 * functions run the same key setup and loop. The output always has as many bytes as the input.
 */
package com.baidu.netdisk.platform.crypto

// RC4 对称加解密：同一函数（加密与解密），每次调用初始化状态
object Rc4Cipher {
    fun encryptToBytes(input: String, key: String): ByteArray {
        val s = IntArray(256)
        val k = ByteArray(256)
        var j = 0
        for (m in 0..255) s[m] = m
        // Each key char is cut to its low byte, and the key repeats to fill 256 slots. An empty
        // key makes m % key.length throw ArithmeticException.
        for (m in 0..255) k[m] = key[m % key.length].code.toByte()
        for (m in 0..255) {
            // With key "a" (97), the first step sets j = (0 + 0 + 97) % 256 = 97 and swaps s[0]
            // with s[97].
            j = (j + s[m] + (k[m].toInt() and 0xFF)) % 256
            val t = s[m]; s[m] = s[j]; s[j] = t
        }
        val inBytes = input.toByteArray(Charsets.UTF_8)
        val out = ByteArray(inBytes.size)
        var ii = 0
        var jj = 0
        for (n in inBytes.indices) {
            ii = (ii + 1) % 256
            jj = (jj + s[ii]) % 256
            val t = s[ii]; s[ii] = s[jj]; s[jj] = t
            val k1 = s[(s[ii] + s[jj]) % 256]
            out[n] = (k1.toInt() xor inBytes[n].toInt()).toByte()
        }
        return out
    }

    /**
     * RC4 cipher raw bytes with the given key.
     */
    fun cipherBytes(source: ByteArray, key: String): ByteArray {
        val s = IntArray(256)
        val k = ByteArray(256)
        var j = 0
        for (m in 0..255) s[m] = m
        for (m in 0..255) k[m] = key[m % key.length].code.toByte()
        for (m in 0..255) {
            j = (j + s[m] + (k[m].toInt() and 0xFF)) % 256
            val t = s[m]; s[m] = s[j]; s[j] = t
        }
        val out = ByteArray(source.size)
        var ii = 0
        var jj = 0
        for (n in source.indices) {
            ii = (ii + 1) % 256
            jj = (jj + s[ii]) % 256
            val t = s[ii]; s[ii] = s[jj]; s[jj] = t
            val k1 = s[(s[ii] + s[jj]) % 256]
            // XOR with the same keystream undoes itself. So cipherBytes on encryptToBytes(text,
            // key), with the same key, returns the UTF-8 bytes of text.
            out[n] = (k1.toInt() xor source[n].toInt()).toByte()
        }
        return out
    }
}
