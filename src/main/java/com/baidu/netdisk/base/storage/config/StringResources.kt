/*
 * Defines the default download speed threshold for TransferTipsConfig: 2,097,152.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kernel.BaseApplication

internal const val DEFAULT_SPEED_THRESHOLD = 2 * 1024 * 1024L

