/*
 * Builds the activation payload: Base64 text of the package's first-install and last-update times,
 * a fixed source tag, and an encrypted JSON blob of device identifiers. All the work runs in the
 * constructor. Each step is wrapped so that a thrown error is logged and its fields stay empty
 * strings instead of failing construction. toJson then serialises the filled fields with Gson
 * under their SerializedName keys.
 */
package com.baidu.netdisk.statistics

import android.content.Context
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.AppInfo2
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.utils.crypto.Base64Util
import com.baidu.netdisk.utils.device.DeviceIdHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class ActivationParams {
    @JvmField
    @SerializedName("type")
    var type: String = ""

    /**
     * Holds the Base64 text of the decimal millisecond value, so 1600000000000 is encoded as that
     * 13-digit string.
     */
    @JvmField
    @SerializedName("fit")
    var firstInstallTime: String = ""

    @JvmField
    @SerializedName("lut")
    var lastUpdateTime: String = ""

    @JvmField
    @SerializedName("from")
    var from: String = ""

    /**
     * aesKey and userSecret both come from one RSAHelper.encrypt result, so if that call throws,
     * both stay empty.
     */
    @JvmField
    @SerializedName("aes_key")
    var aesKey: String = ""

    @JvmField
    @SerializedName("uss")
    var userSecret: String = ""

    constructor(context: Context, type: String) {
        this.type = type
        // If getPackageInfo or encoding throws, the error is logged and both time fields fall back
        // to empty strings.
        val timesResult = try {
            val packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            var first = Base64Util.encode(packageInfo.firstInstallTime.toString())
            if (first == null) {
                first = ""
            }
            var second = Base64Util.encode(packageInfo.lastUpdateTime.toString())
            if (second == null) {
                second = ""
            }
            success(first to second)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        val pair = successOrNull(timesResult)
        firstInstallTime = pair?.first ?: ""
        lastUpdateTime = pair?.second ?: ""
        this.from = "yanfa"
        val keysResult = try {
            // A missing IMEI becomes an empty string, so the serialised JSON still carries an imei
            // key.
            val imei = DeviceIdHelper.getImei(BaseApplication.getInstance()) ?: ""
            val deviceIds = DeviceIds(imei)
            val json = Gson().toJson(deviceIds)
            success(RSAHelper.encrypt(json))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        val keys = successOrNull(keysResult)
        this.aesKey = keys?.aesKey ?: ""
        this.userSecret = keys?.encryptedData ?: ""
    }

    /**
     * Returns null instead of throwing when serialisation or parsing fails; the keys are the
     * SerializedName values such as fit and uss, not the property names.
     */
    fun toJson(): JSONObject? {
        val expect = try {
            val jsonObject = JSONObject(Gson().toJson(this@ActivationParams))
            success(jsonObject)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return successOrNull(expect)
    }

    /**
     * Serialised to JSON and then encrypted; channel and oaid are read from AppInfo2 at
     * construction and default to empty strings when null.
     */
    private class DeviceIds {
        @JvmField
        @SerializedName("imei")
        var imei: String = ""

        @JvmField
        @SerializedName("channel")
        var channel: String = ""

        @JvmField
        @SerializedName("oaid")
        var oaid: String = ""

        constructor(imei: String) {
            this.imei = imei
            this.channel = AppInfo2.appChannel ?: ""
            this.oaid = AppInfo2.OAID ?: ""
        }
    }
}
