/*
 * A mutable global switch, on by default only in debuggable builds.
 */
package com.baidu.netdisk.videofeed.detail.util

import com.baidu.netdisk.kernel.log.DebugLog

@Deprecated(message = "")
object VideoFeedFlags {
    @JvmField
    var enabled = DebugLog.isDebuggable()
}
