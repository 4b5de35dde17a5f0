/*
 * Holds the string keys for device count, cheat, phone-auth, freeze-time and main-device values,
 * plus two integer cheat type codes.
 */
package com.baidu.netdisk.device

/**
 * 设备相关信息
 */
object DeviceKeys {
    const val DEVICE_NUM = "device_num"              // 设备总数
    const val SVIP_DEVICE_NUM = "svip_device_num"    // SVIP 设备数量
    const val NORMAL_DEVICE_NUM = "normal_device_num"    // 普通设备数量
    const val REMIND_TYPE = "remindtype"             // 触发提醒类型
    const val IS_CHEAT = "ischeat"
    const val CHEAT_TYPE = "cheattype"
    const val NEED_PHONE_AUTH = "needphoneauth"      // 是否需要手机认证
    const val HAS_AUTHED = "hasauthed"               // 是否已认证
    const val FREEZE_TIME = "freezetime"             // 冻结时间
    const val IS_MAIN_DEVICE = "ismaindevice"        // 当前设备是否主设备
    const val HAS_MAIN_DEVICE = "hasmaindevice"      // 是否存在主设备
    const val MAIN_DEVICE_NAME = "maindevicename"    // 主设备名
    /**
     * These two are plain integer values to compare against, not keys like the entries above.
     */
    const val CHEAT_TYPE_1 = 1
    const val CHEAT_TYPE_2 = 2
}
