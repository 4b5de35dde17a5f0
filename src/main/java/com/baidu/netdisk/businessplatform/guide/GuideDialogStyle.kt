/*
 * Holds optional sid, cid and discount values describing a guide dialog style.
 */
package com.baidu.netdisk.businessplatform.guide

data class GuideDialogStyle(
    val sid: Int?,
    val cid: Int?,
    val isDiscount: Boolean?
)
