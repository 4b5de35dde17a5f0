/*
 * Turns a socket message's action into a handler and runs that handler's processor on the message:
 * create picks the handler subclass for the action, and dispatch passes the JSON to
 * getProcessor().process.
 */
package com.baidu.netdisk.socket

import com.baidu.netdisk.socket.factory.AntiCheckProcessorFactory
import com.baidu.netdisk.socket.factory.DeviceManageProcessorFactory
import com.baidu.netdisk.socket.factory.ImPullMsgProcessorFactory
import com.baidu.netdisk.socket.factory.ServerTimeProcessorFactory
import org.json.JSONException
import org.json.JSONObject

abstract class SocketMsgHandler {

    /**
     * 消息处理入口
     */
    @Throws(JSONException::class)
    fun dispatch(msg: JSONObject) {
        // A JSONException from process propagates to the caller; SocketManager.onReceivePush
        // catches and logs it.
        getProcessor().process(msg)
    }

    /**
     * 返回消息处理业务
     */
    abstract fun getProcessor(): ISocketMsgProcessor

    /**
     * socket 消息处理工厂
     */
    companion object Factory {

        /**
         * 消息处理对象工厂方法
         */
        fun create(action: String): SocketMsgHandler? {
            // An empty action returns null, as does any action matching none of the SocketMsgEnum
            // values below.
            if (action.isEmpty()) {
                return null
            }

            if (action == SocketMsgEnum.IM_PULL_MSG.action) {
                return ImPullMsgProcessorFactory()
            } else if (action == SocketMsgEnum.DEVICE_MANAGE.action) {
                // DEVICE_MANAGE and DEVICE_MANAGE_STATUE map to the same handler type.
                return DeviceManageProcessorFactory()
            } else if (action == SocketMsgEnum.DEVICE_MANAGE_STATUE.action) {
                return DeviceManageProcessorFactory()
            } else if (action == SocketMsgEnum.WPS_ASYNC.action) {
                return ServerTimeProcessorFactory()
            } else if (action == SocketMsgEnum.ANTI_CHECK.action) {
                return AntiCheckProcessorFactory()
            }

            return null
        }
    }
}
