/*
 * Wraps SocketCaller as a single long-connection manager: init hands the device id and uk to
 * SocketCaller and registers this object as its callback, then connect, disconnect and sendData
 * forward straight to SocketCaller. Each push arrives in onReceivePush, which parses the JSON and
 * routes it by its action, either to a callback registered under that tag or to a
 * SocketMsgHandler. The tag map is shared by registerCallback(tag, callback), removeCallback and
 * onReceivePush.
 */
package com.baidu.netdisk.socket

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.main.caller.SocketCallback
import com.baidu.netdisk.main.caller.SocketCaller
import org.json.JSONException
import org.json.JSONObject

class SocketManager : SocketCallback {
    /**
     * Keyed by action string; registering a tag again replaces the earlier callback.
     */
    private lateinit var callbacks: HashMap<String, SocketCallback>

    init {
        callbacks = HashMap()
    }

    /***
     * 初始化长连接
     */
    fun init() {
        // The device id and uk passed to SocketCaller here are read only once, when init runs.
        val deviceId = GlobalConfig.getInstance().getString("dss_device_id")
        val account = AccountUtils.getInstance()
        SocketCaller.init(deviceId, account.getUk())
        registerCallback()
    }

    /***
     * 建立长连接
     */
    public fun connect() {
        SocketCaller.connect()
    }

    /***
     * 关闭长连接
     */
    public fun disconnect() {
        SocketCaller.disconnect()
    }

    /**
     * 发送消息
     *
     */
    public fun sendData(msgType: Int, msgContent: String) {
        SocketCaller.sendData(msgType, msgContent)
    }


    /**
     * 收到长链接的回调消息
     */
    override fun onReceivePush(result: String?) {
        DebugLog.d(TAG,
                "业务层收到长连接回调 result : " + result)
        try {
            val jsonObject = JSONObject(result)
            // getString throws JSONException when action or flag is absent, so such messages are
            // only logged by the catch below.
            val action = jsonObject.getString("action")
            DebugLog.d(TAG,
                    "收到长连接解析回调 action : " + action + " flag : " + jsonObject.getString("flag"))
            // A registered callback wins and gets the raw string; the return stops the factory
            // route, so each message reaches one handler.
            if (!action.isNullOrEmpty() && callbacks.containsKey(action)) {
                val callback = callbacks.get(action)
                callback?.onReceivePush(result)
                return
            }
            // For an action matching no known type, create returns null and the message is
            // dropped.
            val socketMsgHandler = SocketMsgHandler.create(action)
            socketMsgHandler?.dispatch(jsonObject)
        } catch (e: JSONException) {
            DebugLog.d(TAG,
                    "长连接解析错误 : " + e)
        }

    }

    override fun onSocketConnected() {
        DebugLog.d(TAG,
                "长连接建立成功 : 当前状态 -> " + SocketCaller.isConnecting())

    }

    /***
     * 注册 socket回调
     */
    fun registerCallback() {
        SocketCaller.registerCallback(this)
    }

    /***
     * 解注册socket回调
     */
    public fun unregisterCallback() {
        SocketCaller.unregisterCallback(this)
    }

    /**
     * 注册到长连接回调集合
     * @param tag 长连接活动类型tag
     * @param callback 回调
     * */
    public fun registerCallback(tag: String, callback: SocketCallback) {
        callbacks.put(tag, callback)
    }

    public fun removeCallback(tag: String) {
        if (callbacks.containsKey(tag)) {
            callbacks.remove(tag)
        }
    }

    companion object {
        const val TAG: String = "socket_tag"

        private var instance: SocketManager? = null

        /**
         * Lazy singleton created while locked on the companion, so concurrent first calls get the
         * same instance.
         */
        fun getInstance(): SocketManager? {
            synchronized(this) {
                if (instance == null) {
                    instance = SocketManager()
                }
                return instance
            }
        }
    }
}
