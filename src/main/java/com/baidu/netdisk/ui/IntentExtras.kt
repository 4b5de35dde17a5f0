package com.baidu.netdisk.ui

/**
 * Intent中数据字段。
 *
 * Intent data key
 *
 */
object IntentExtras {

    //跳转来源字段
    //Source referrer key
    const val extraSourceReferrer = "extra_source_referrer"
}
