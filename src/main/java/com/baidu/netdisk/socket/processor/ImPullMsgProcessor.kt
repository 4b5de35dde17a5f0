/*
 * Compares a socket message's flag with the IM pull-message flag and, on a match, only writes a
 * debug log entry.
 */
package com.baidu.netdisk.socket.processor

import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.socket.ISocketMsgProcessor
import com.baidu.netdisk.socket.SocketMsgEnum
import org.json.JSONObject

class ImPullMsgProcessor : ISocketMsgProcessor {
    override fun process(msg: JSONObject) {
        // getString throws JSONException when flag is missing; any non-matching flag is ignored.
        val msg_flag = msg.getString("flag");
        if (msg_flag == SocketMsgEnum.IM_PULL_MSG.flag) {
            DebugLog.d("socket_tag", "触发pull0的拉取消息");
        }
    }
}
