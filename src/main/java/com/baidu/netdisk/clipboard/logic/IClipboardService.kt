/*
 * Declares the clipboard service contract that getService resolves to RemoteClipboardService.
 */
package com.baidu.netdisk.clipboard.logic

import com.baidu.netdisk.autoservice.Priority

interface IClipboardService {

    @Priority(1)
    fun fetchClipBoard()
}
