/*
 * Handles an anti-check socket message by logging its arrival and setting a per-user config flag;
 * the message body is never read.
 */
package com.baidu.netdisk.socket.processor

import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.socket.ISocketMsgProcessor
import org.json.JSONObject

/**
 * 接收到防封号信号包
 */
@Tag("AntiCheckProcessor")
class AntiCheckProcessor : ISocketMsgProcessor {

    override fun process(msg: JSONObject) {
        "AntiCheck signal come".d();
        PersonalConfig.getInstance().apply {
            // Written as true whatever the message holds, and nothing here clears it.
            putBoolean("key_device_anti_check", true);
        }
    }
}
