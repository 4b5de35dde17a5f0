/*
 * Holds the signed-in account's values in one process-wide singleton, which fromBundle fills from
 * a Bundle and logout clears. fromBundle overwrites only the fields whose keys are present, so a
 * partial Bundle leaves earlier values for the rest. logout resets every field to null, or vip to
 * 0.
 */
package com.baidu.netdisk.platform

import android.os.Bundle

import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.w

object AccountInfo {
    const val ACTION_LOGOUT = "com.baidu.netdisk.ACTION_LOGOUT"
    const val PERMISSION_BROADCAST = "com.baidu.netdisk.permission.BROADCAST"

    // 用户私有数据
    var userKey: Long? = null
    var bduss: String? = null
    var uid: String? = null
    var stoken: String? = null
    var baiduId: String? = null
    var vip: Int = 0

    // keys
    object AccountKeys {
        const val UK = "UK"
        const val BDUSS = "BDUSS"
        const val UID = "UID"
        const val STOKEN = "STOKEN"
        const val BAIDU_ID = "BAIDU_ID"
        const val VIP = "VIP"
    }

    /**
     * Fields are read one after another, so if a read throws, the fields read before it keep their
     * new values and the later ones keep their old values.
     */
    fun fromBundle(bundle: Bundle): AccountInfo {
        try {
            if (bundle.containsKey(AccountKeys.UK)) {
                userKey = bundle.getLong(AccountKeys.UK)
            }
            if (bundle.containsKey(AccountKeys.UID)) {
                uid = bundle.getString(AccountKeys.UID)
            }
            if (bundle.containsKey(AccountKeys.BDUSS)) {
                bduss = bundle.getString(AccountKeys.BDUSS)
            }
            if (bundle.containsKey(AccountKeys.STOKEN)) {
                stoken = bundle.getString(AccountKeys.STOKEN)
            }
            if (bundle.containsKey(AccountKeys.BAIDU_ID)) {
                baiduId = bundle.getString(AccountKeys.BAIDU_ID)
            }
            if (bundle.containsKey(AccountKeys.VIP)) {
                vip = bundle.getInt(AccountKeys.VIP)
            }
        } catch (e: Exception) {
            e.w()
        }
        return d()
    }

    /**
     * The output includes bduss and stoken but omits uid.
     */
    override fun toString(): String {
        return "uk:$userKey,bduss:$bduss,stoken:$stoken,baiduId:$baiduId,vip:$vip"
    }

    fun logout() {
        userKey = null
        uid = null
        bduss = null
        stoken = null
        baiduId = null
        vip = 0
    }
}
