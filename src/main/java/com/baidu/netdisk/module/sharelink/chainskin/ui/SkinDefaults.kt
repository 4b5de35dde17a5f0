/*
 * Marks a SkinInfo as the built-in default when its serverId equals the string sentinel "-1",
 * which also has an Int twin.
 */
@file:JvmName("SkinDefaults")

package com.baidu.netdisk.module.sharelink.chainskin.ui

import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo

const val DEFAULT_SERVER_ID_INT: Int = -1

const val DEFAULT_SERVER_ID: String = "-1"

fun SkinInfo.isDefault(): Boolean {
    return DEFAULT_SERVER_ID == serverId
}
