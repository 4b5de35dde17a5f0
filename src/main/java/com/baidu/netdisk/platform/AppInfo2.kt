/*
 * Keeps app-level values (user agent, version, rc4Key, zid) in a process-wide singleton that is
 * set from a Bundle. fromBundle copies only the keys present in the Bundle, so missing keys leave
 * earlier values in place. No code here resets them.
 */
package com.baidu.netdisk.platform

import android.os.Bundle

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.w

@Tag("App")
object AppInfo2 {
    // 应用数据
    var ua: String? = null
    var version: String? = null
    var rc4Key: String? = null
    var zid: String? = null

    //key
    object AppKeys {
        const val USER_AGENT = "User-Agent"
        const val RC4_KEY = "rc4key"
        const val VERSION = "version"
        const val ZID = "zid"
    }

    /**
     * A key that is present can still yield null if the Bundle stored null under it, and that null
     * then overwrites the earlier value.
     */
    fun fromBundle(bundle: Bundle): AppInfo2 {
        try {
            if (bundle.containsKey(AppKeys.VERSION)) {
                version = bundle.getString(AppKeys.VERSION)
            }
            if (bundle.containsKey(AppKeys.USER_AGENT)) {
                ua = bundle.getString(AppKeys.USER_AGENT)
            }
            if (bundle.containsKey(AppKeys.RC4_KEY)) {
                rc4Key = bundle.getString(AppKeys.RC4_KEY)
            }
            if (bundle.containsKey(AppKeys.ZID)) {
                zid = bundle.getString(AppKeys.ZID)
            }
        } catch (e: Exception) {
            e.w()
        }
        return d()
    }

    override fun toString(): String {
        return "version:$version,ua:$ua,rc4Key:$rc4Key,zid:$zid"
    }

}
