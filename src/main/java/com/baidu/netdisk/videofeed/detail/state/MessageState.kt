/*
 * State carrying one text message, held as a read-only constructor property.
 */
package com.baidu.netdisk.videofeed.detail.state

class MessageState(val message: String) : BaseState() {
}
