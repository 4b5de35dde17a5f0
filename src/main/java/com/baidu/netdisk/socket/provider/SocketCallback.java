/*
 * Callback contract for socket events: one call when a connection is established, one per pushed
 * message string.
 */
package com.baidu.netdisk.socket.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

/**
 * Socket 事件回调
 */
@Keep
@CallBack("com.baidu.netdisk.socket.provider.SocketCallback")
public interface SocketCallback {

    void onSocketConnected();

    void onReceivePush(String message);
}
