/*
 * Declares the operations that drive a long-lived socket connection owned by another component and
 * that exchange data over it. Calls go out through these methods, while connection events and
 * pushed data come back through the SocketCallback instances a caller registers. Outgoing messages
 * are sent as strings tagged with an int push id.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.socket.provider.SocketProvider")
@Keep
public interface SocketProviderGen {


    /**
     * 初始化socket连接
     *
     * @param appId 应用id
     */
    @CompApiMethod
    void init(String key, long appId);

    /**
     * 注册回调
     *
     * @param callback socket连接后的回调
     */
    @CompApiMethod
    void registerCallback(SocketCallback callback);

    /**
     * 注销回调
     *
     * @param callback socket连接后的回调
     */
    @CompApiMethod
    void unregisterCallback(SocketCallback callback);

    /**
     * 断开长链连接
     */
    @CompApiMethod
    void disconnect();

    /**
     * 打开长链连接
     */
    @CompApiMethod
    void connect();

    /**
     * 发送数据
     *
     * @param msg 发送的消息
     */
    @CompApiMethod
    void sendData(int pushId, String msg);

    /**
     * 判断长链是否正在建立连接
     */
    @CompApiMethod
    boolean isConnecting();
}
