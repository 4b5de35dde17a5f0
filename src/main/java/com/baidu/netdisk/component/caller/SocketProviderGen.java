/*
 * Caller-side interface to a socket service covering setup with an access token and uid, connect,
 * disconnect and a state query. It also sends data tagged with a message id and registers
 * callbacks. SocketProviderHelper wraps each method.
 */
package com.baidu.netdisk.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.socket.provider.SocketProvider")
@Keep
public interface SocketProviderGen {

    @CompApiMethod
    void init(String accessToken, long uid);

    @CompApiMethod
    void connect();

    @CompApiMethod
    void disconnect();

    /**
     * 是否建立链接
     */
    @CompApiMethod
    boolean isConnecting();

    /**
     * 发送业务socket协议数据
     */
    @CompApiMethod
    void sendData(int msgId, String data);

    /**
     * 注册业务socket数据回调
     */
    @CompApiMethod
    void registerCallback(SocketCallback callback);

    /**
     * 解除注册业务socket数据回调
     */
    @CompApiMethod
    void unregisterCallback(SocketCallback callback);
}
