/*
 * Resolves string resource IDs through the application instance's resources.
 */
@file:JvmName("StringResHelper")

package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kernel.BaseApplication

/**
 * 获取string资源
 */
fun getStringRes(stringId: Int): String = getString(stringId)

fun getString(stringId: Int): String =
    BaseApplication.getInstance().resources.getString(stringId)
