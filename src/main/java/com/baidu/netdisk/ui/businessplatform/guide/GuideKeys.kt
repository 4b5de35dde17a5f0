/*
 * Shared constants for the guide feature: JSON key names for request payloads, a count limit,
 * integer codes for transfer states, and flags for showing or hiding.
 */
package com.baidu.netdisk.ui.businessplatform.guide

object GuideKeys {
    //数量限制
    const val LIMIT_COUNT = 3

    //上传状态
    const val TRANSFER_STATUS = "transfer_status"

    //文件大小
    const val FILE_SIZE = "file_size"

    const val FILE_COUNT = "file_count"

    const val QUOTA_SIZE = "quota_size"

    const val ACTION = "action"

    const val USED = "used"

    const val STATE_IDLE = 0

    const val STATE_RUNNING = 1

    const val STATE_DONE = 2

    const val STATE_FAILED = 4

    /**
     * 是否展示了特权的开关（透传给后端）
     */
    const val SHOW_PRIV_BUTTON = "show_priv_button"

    const val TRY_COUNT = "try_count"

    const val TRY_DURATION = "try_duration"

    const val SHOW_FLAG =1

    const val HIDE_FLAG = 2
}
