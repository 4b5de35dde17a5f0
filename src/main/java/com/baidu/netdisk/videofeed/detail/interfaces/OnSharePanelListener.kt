/*
 * Callbacks telling a listener whether the share panel ended in selection or cancellation.
 */
package com.baidu.netdisk.videofeed.detail.interfaces

interface OnSharePanelListener {
    fun onShareSelected()
    fun onShareCancelled()
}
