/*
 * Compares the server time in a socket message with the last_diff_time stored in per-user config
 * and requests a cloud-file diff when the message is newer.
 */
package com.baidu.netdisk.socket.processor

import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.socket.ISocketMsgProcessor
import org.json.JSONObject

class ServerTimeProcessor : ISocketMsgProcessor {
    override fun process(msg: JSONObject) {
        // getLong throws JSONException if serverTime is missing or not numeric.
        val intValue: Long = msg.getLong("serverTime");
        val sp = PersonalConfig.getInstance();
        // a newer server time than the last recorded one triggers a resync
        if (intValue > sp.getLong("last_diff_time", 0)) {
            // With no stored value the default 0 lets any positive time, e.g. 1500, trigger a
            // diff; last_diff_time is never updated here.
            CloudFileServiceHelper2.requestDiff2(BaseApplication.mContext, null);
        }
    }
}
