/*
 * Holds the action and extra keys used by the processors' local broadcasts, plus the byte size of
 * a gigabyte used in log output.
 */
package com.baidu.netdisk.ui.secondpwd.safebox.guide

//1G 为1024*1024*1024 字节
const val GB_IN_BYTES = 1024 * 1024 * 1024
const val RESERVED_LONG_A: Long = 0
const val RESERVED_LONG_B: Long = 0

const val EXTRA_GUIDE_MODE = "safe_box_guide_mode"
const val EXTRA_GUIDE_VIP_TYPE = "safe_box_guide_vip_type"

const val ACTION_UPDATE_SAFEBOX_SPACE_INFO = "update_safebox_space_info_action"
