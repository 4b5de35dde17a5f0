package com.baidu.netdisk.socket

import org.json.JSONException
import org.json.JSONObject

/**
 * socket消息业务处理抽象
 */
interface ISocketMsgProcessor {
    /**
     * @param msg socket返回的json格式消息
     */
    @Throws(JSONException::class)
    fun process(msg: JSONObject)
}
