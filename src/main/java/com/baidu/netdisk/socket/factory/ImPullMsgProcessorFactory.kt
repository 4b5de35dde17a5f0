/*
 * Supplies the socket handler base with an ImPullMsgProcessor, creating a fresh processor on every
 * getProcessor call.
 */
package com.baidu.netdisk.socket.factory

import com.baidu.netdisk.socket.ISocketMsgProcessor
import com.baidu.netdisk.socket.SocketMsgHandler
import com.baidu.netdisk.socket.processor.ImPullMsgProcessor

class ImPullMsgProcessorFactory : SocketMsgHandler() {
    override fun getProcessor(): ISocketMsgProcessor {
        return ImPullMsgProcessor();
    }
}
