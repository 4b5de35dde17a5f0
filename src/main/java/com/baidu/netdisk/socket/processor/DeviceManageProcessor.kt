/*
 * Reacts to device-management socket messages by their action string; a matching device-manage
 * action records a global logout flag, then logs the account out.
 */
package com.baidu.netdisk.socket.processor

import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.kernel.AccountMode
import com.baidu.netdisk.socket.ISocketMsgProcessor
import com.baidu.netdisk.socket.SocketMsgEnum
import org.json.JSONObject

class DeviceManageProcessor : ISocketMsgProcessor {
    override fun process(msg: JSONObject) {
        // getString throws JSONException when action is absent, so such a message stops before
        // either branch.
        val action: String = msg.getString("action");
        if (SocketMsgEnum.DEVICE_MANAGE.action == action) {
            // The flag is stored before logout runs.
            GlobalConfig.getInstance().putBoolean("key_device_logout", true)
            AccountMode.logout()
        } else if (SocketMsgEnum.DEVICE_MANAGE_STATUE.action == action) {
            msg.getString("flag")
        }
    }
}
