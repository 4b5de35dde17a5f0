/*
 * Callback interface a caller implements to be told when the socket connects and to receive pushed
 * data as strings. Instances are passed to SocketProviderGen's register and unregister methods.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.socket.provider.SocketCallback")
@Keep
public interface SocketCallback {
    /**
     * socket是否连上的回调
     */
    void onSocketConnected();

    /**
     * 接收底层推送信息的回调
     */
    void onReceivePush(String data);
}
