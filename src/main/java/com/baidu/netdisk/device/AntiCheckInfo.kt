/*
 * Turns a risk-control verdict into one of three Parcelable cases, each of which flattens itself
 * into a string-keyed map and decides whether to clear a locally stored anti-check flag. Callers
 * get the map, with "ischeat" and, for cheat cases, "cheattype" 1 or 2, from generateMapResult,
 * and persist the verdict through saveToLocal. Only LegalInfo and a fully resolved CheatInfo reset
 * the flag.
 */
package com.baidu.netdisk.device

import android.os.Parcelable

import com.baidu.netdisk.config.PersonalConfig

import kotlinx.android.parcel.Parcelize

sealed class AntiCheckInfo :Parcelable{

    abstract fun generateMapResult(): Map<String, Any>

    abstract fun saveToLocal()

    fun resetAntiState(){
        // Writes false under "key_device_anti_check"; every subtype that clears the flag goes
        // through here.
        PersonalConfig.getInstance().putBoolean("key_device_anti_check", false)
    }

    /**
     * 风控返回合法的信息,保存时重置本地风控状态
     */
    @Parcelize
    object LegalInfo : AntiCheckInfo(), Parcelable {
        override fun generateMapResult(): Map<String, Any> {
            // A new HashMap is built on each call, so one caller's changes never reach another's
            // result.
            return HashMap<String, Any>().apply {
                put("ischeat", false)
            }
        }

        override fun saveToLocal() {
            resetAntiState()
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * 设备超标,风控返回CheatType==1
     */
    @Parcelize
    data class DeviceOverLimitInfo(val isMainDevice: Boolean,//是否主设备
                                   val hasMainDevice: Boolean,//是否有主设备
                                   val deviceNum: Int,//设备数目
                                   val remindType: Int,
                                   val svipDeviceLimit: Int,//svip设备限制
                                   val mainDeviceName: String,//主设备名称
                                   val normalDeviceLimit: Int): AntiCheckInfo(), Parcelable {
        override fun generateMapResult(): Map<String, Any> {
            return HashMap<String, Any>().apply {
                put("ischeat", true)
                put("cheattype", 1)
                put("ismaindevice", isMainDevice)
                put("hasmaindevice", hasMainDevice)
                put("device_num", deviceNum)
                put("remindtype", remindType)
                // Map keys differ from the property names: svipDeviceLimit goes out as
                // "svip_device_num" and normalDeviceLimit as "normal_device_num".
                put("svip_device_num", svipDeviceLimit)
                put("maindevicename", mainDeviceName)
                put("normal_device_num", normalDeviceLimit)
            }
        }

        /**
         * Left empty, so an over-limit verdict keeps whatever flag is already stored.
         */
        override fun saveToLocal() {
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * 作弊信息,风控返回CheatType==2
     */
    @Parcelize
    data class CheatInfo(val needPhoneAuth: Boolean,
                          val hasAuthed: Boolean,
                          val freezeTime: Int): AntiCheckInfo(), Parcelable {
        override fun generateMapResult(): Map<String, Any> {
            return HashMap<String, Any>().apply {
                put("ischeat", true)
                put("cheattype", 2)
                put("needphoneauth", needPhoneAuth)
                put("hasauthed", hasAuthed)
                put("freezetime", freezeTime)
            }
        }

        override fun saveToLocal() {
            // All three conditions must hold: (false, true, 0) clears the flag, while (false,
            // true, 30) leaves it set.
            if(!needPhoneAuth && hasAuthed && freezeTime == 0){
                resetAntiState()
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
