/*
 * Gets the main config service for this context, then asks it to refresh and to run a "get" query
 * with no category keys.
 */
@file:JvmName("ConfigPrefetchKt")

package com.baidu.netdisk.main

import android.content.Context
import com.baidu.netdisk.account.Evidence

fun prefetch(context: Context, evidence: Evidence) {
    val config = context.getService<IMainConfigService>()
    config.refreshConfig(evidence)
    config.queryConfig(evidence, "get", ArrayList<String>())
}
