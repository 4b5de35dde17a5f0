/*
 * Callback pair for socket events: connection established, and a push payload as a string. It is
 * registered through SocketProviderHelper.registerCallback.
 */
package com.baidu.netdisk.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.socket.provider.SocketCallback")
@Keep
public interface SocketCallback {

    /**
     * socket连接建立成功回调
     */
    void onSocketConnected();

    /**
     * 业务socket协议push推送结果回调
     */
    void onReceivePush(String data);
}
