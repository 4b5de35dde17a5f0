/*
 * Holds the shared constants for the notification package: broadcast action strings, intent extra
 * keys, a default channel id and title, integer notification codes, and one mutable time
 * formatter. It has no logic of its own. Callers refer to these values by name, so a changed
 * string only works if every sender and every receiver that matches on it agrees.
 */
package com.baidu.netdisk.notification

import java.text.SimpleDateFormat

object NotificationConstants {
    /**
     * An action string must match exactly between the code that sends the broadcast and any filter
     * that receives it. Both audio actions share the "com.baidu.netdisk.audio." prefix.
     */
    const val AUDIO_CLOSE_NOTIFICATION_ACTION = "com.baidu.netdisk.audio.close_notification"
    /**
     * 音频
     */
    const val AUDIO_NOTIFICATION_ACTION = "com.baidu.netdisk.audio.notification"
    /**
     * This is the same text as Android's Context.NOTIFICATION_SERVICE, the key passed to
     * getSystemService to get the notification manager.
     */
    const val NOTIFICATION_SERVICE = "notification"
    /**
     * 默认通道标识
     */
    const val DEFAULT_CHANNEL_ID = "100001"
    const val NOTIFICATION_TITLE = "网盘通知"
    /**
     * 来自流量提醒通知
     */
    const val FROM_FLOW_ALERT_NOTIFICATION = "FROMFLOWALERTNOTIFICATION"
    /**
     * The left and right actions differ only in their last word, which lets one receiver tell
     * which button was pressed.
     */
    const val FLOW_ALERT_LEFT_BUTTON_ACTION = "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_LEFT"
    const val FLOW_ALERT_RIGHT_BUTTON_ACTION = "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_RIGHT"
    /**
     * 不再显示广播
     */
    const val NO_LONGER_APPEAR_ACTION = "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_NO_LONGER_APPEAR"
    /**
     * The codes are plain Int constants, not an enum, so nothing stops two names from sharing a
     * value. Each name here ends in its own value, and every value in the list is different.
     */
    const val NOTIFY_CODE_1000 = 1000
    const val NOTIFY_CODE_1001 = 1001
    const val NOTIFY_CODE_1003 = 1003
    const val NOTIFY_CODE_1004 = 1004
    const val NOTIFY_CODE_1005 = 1005
    const val NOTIFY_CODE_1006 = 1006
    const val NOTIFY_CODE_1007 = 1007
    const val NOTIFY_CODE_1009 = 1009
    const val NOTIFY_CODE_1010 = 1010
    const val NOTIFY_CODE_1011 = 1011
    const val NOTIFY_CODE_1012 = 1012
    const val NOTIFY_CODE_1013 = 1013
    const val NOTIFY_CODE_1015 = 1015
    const val NOTIFY_CODE_1016 = 1016
    const val NOTIFY_CODE_2000 = 2000
    const val NOTIFY_CODE_2001 = 2001
    const val NOTIFY_CODE_2002 = 2002
    const val NOTIFY_CODE_2003 = 2003
    const val NOTIFY_CODE_2004 = 2004
    const val NOTIFY_CODE_2005 = 2005
    const val NOTIFY_CODE_20001 = 20001
    const val NOTIFY_CODE_3001 = 3001
    const val NOTIFY_CODE_3002 = 3002
    const val NOTIFY_CODE_30001 = 30001
    const val NOTIFY_CODE_3301 = 3301
    const val NOTIFY_CODE_3302 = 3302
    const val NOTIFY_CODE_3303 = 3303
    const val NOTIFY_CODE_4001 = 4001
    const val NOTIFY_CODE_41001 = 41001
    const val NOTIFY_CODE_41002 = 41002
    const val NOTIFY_CODE_5000 = 5000
    const val NOTIFY_CODE_6001 = 6001
    const val NOTIFY_CODE_7002 = 7002
    const val NOTIFY_CODE_10000 = 10000
    const val NOTIFY_CODE_10001 = 10001
    const val NOTIFY_CODE_10002 = 10002
    const val NOTIFY_CODE_16 = 16
    const val NOTIFY_CODE_50001 = 50001

    const val NOTIFY_CODE_9001 = 9001

    const val NOTIFY_CODE_8000 = 8000
    const val NOTIFY_CODE_8001 = 8001

    const val NOTIFY_CODE_55001 = 55001
    const val NOTIFY_CODE_55002 = 55002
    const val NOTIFY_CODE_56000: Int = 56000
    const val NOTIFY_CODE_57000: Int = 57000
    const val NOTIFY_CODE_51001 = 51001
    const val NOTIFY_CODE_51002 = 51002
    const val NOTIFY_CODE_51003 = 51003
    const val NOTIFY_CODE_51004 = 51004
    const val NOTIFY_CODE_51005 = 51005
    const val NOTIFY_CODE_51006 = 51006
    const val NOTIFY_CODE_51007 = 51007

    const val NAVIGATE_TO_OFFLINE_ACTIVITY_ACTION =
        "com.baidu.netdisk.NAVIGATE_2_OFFLINE_ACTIVITY"
    const val ALBUM_BACKUP_TO_LOGIN_ACTION =
        "com.baidu.netdisk.ALBUMBACKUPACTIVITY_2_LOGIN"
    const val CLEAR_ALBUM_BACKUP_ACTION =
        "com.baidu.netdisk.NOTIFICATION_CLEAR_ALBUMBACKUP"
    @JvmStatic
    var TIME_FORMAT = SimpleDateFormat("HH:mm")

    const val EXTRA_IS_FROM_NOTIFICATION = "extra_is_from_notification"

    const val SHOW_INVALID_DIALOG_ACTION = "com.baidu.netdisk.util.ACTION_SHOW_INVALID_DIALOG"
    const val EXTRA_INVALID_USER = "extra_invalid_user"

    const val EXTRA_FROM_PUSH_SYSTEM_NOTIFY = "extra_from_push_system_notify"

    const val NOTIFY_CODE_60001 = 60001
    const val EXTRA_MESSAGE_TYPE = "extra_message_type"
    const val NOTIFY_CODE_60002 = 60002
    const val NOTIFY_CODE_70001 = 70001
    /**
     * Unlike the NOTIFY_CODE_ names, this name does not contain its value, 7001. Keep it distinct
     * from NOTIFY_CODE_7002 and the other codes.
     */
    const val PUSH_TO_DEVICE: Int = 7001
}
