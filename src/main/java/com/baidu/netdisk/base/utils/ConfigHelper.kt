/*
 * Decides whether a remote dotted version is newer than the one stored locally under a key,
 * comparing segments as integers from left to right.
 */
package com.baidu.netdisk.base.utils

import android.text.TextUtils
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.log.DebugLog

class ConfigHelper {

    companion object {
        private var TAG = "ConfigHelper"

        /**
         * Returns true only when nothing is stored or the first differing segment is larger. A
         * null version, different segment counts, equal versions or any non-numeric segment give
         * false.
         */
        fun needsUpdate(key: String?, version: String?): Boolean {
            if (version != null) {
                val localVersion = PersonalConfig.getInstance().getString(key)
                if (TextUtils.isEmpty(localVersion)) {
                    // true表示要更新
                    return true
                } else {
                    val newVer = version.split(".")
                    val oldVer = localVersion.split(".")
                    // Segments are not padded, so "1.2" against a stored "1.2.0" returns false.
                    if (newVer.size != oldVer.size) {
                        return false
                    } else {
                        for (i in newVer.indices) {
                            try {
                                val newVal = newVer[i].toInt()
                                // The comparison is numeric, so "1.10" beats a stored "1.9"
                                // because 10 > 9.
                                if (newVal > oldVer[i].toInt()) {
                                    return true
                                }
                            } catch (e: NumberFormatException) {
                                DebugLog.e(TAG, "Version name is error!")
                                return false
                            }

                            // Both strings already parsed in the try above, so these calls cannot
                            // throw. Equal segments fall through to the next index, and "1.2.0"
                            // against "1.2.0" ends at the final false.
                            val newVal = newVer[i].toInt()
                            val oldVal = oldVer[i].toInt()
                            if (newVal < oldVal) {
                                return false
                            }
                        }

                        return false
                    }
                }
            }

            return false
        }
    }
}
