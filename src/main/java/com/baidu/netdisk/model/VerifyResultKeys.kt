/*
 * Holds one compile-time string constant, so every user references identical key text.
 */
package com.baidu.netdisk.model

object VerifyResultKeys {
    const val KEY_VERIFY_RESULT = "key_verify_result"
}
