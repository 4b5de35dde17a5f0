/*
 * Component-facing facade over the SocketClient singleton: init creates the client or updates its
 * account, and every other method forwards to SocketClient.getInstance() and does nothing while
 * that returns null. Callers must therefore call init before connect, sendData or callback
 * registration, or those calls are dropped without any error.
 */
package com.baidu.netdisk.socket.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.socket.connection.SocketClient;

/**
 * Socket 服务对外接口，调用转发给 SocketClient
 */
@Keep
@Provider("com.baidu.netdisk.socket.provider.SocketProvider")
public class SocketProvider {

    /**
     * The constructed client is not stored here; later calls reach it only through
     * SocketClient.getInstance(), so a repeated init updates the deviceId and uk instead of
     * building a second client.
     */
    @CompApiMethod
    public void init(String deviceId, long uk) {
        if (SocketClient.getInstance() == null) {
            new SocketClient(deviceId, uk);
            DebugLog.debug("socket_tag", "\u7b2c\u4e00\u6b21\u521d\u59cb\u5316Presenter\uff0c\u4f20\u5165DeviceId\u3001uk");
        } else {
            SocketClient.getInstance().updateAccount(deviceId, uk);
            DebugLog.debug("socket_tag", "\u66f4\u65b0DeviceId\u3001uk");
        }

    }

    @CompApiMethod
    public void connect() {
        if (SocketClient.getInstance() != null) {
            SocketClient.getInstance().ensureConnected();
        }
    }

    @CompApiMethod
    public void disconnect() {
        if (SocketClient.getInstance() != null) {
            SocketClient.getInstance().logout();
        }
    }

    @CompApiMethod
    public boolean isConnecting() {
        // Reports false when no client exists yet, rather than throwing.
        return SocketClient.getInstance() != null && SocketClient.getInstance().isConnected();
    }

    @CompApiMethod
    public void sendData(int type, String data) {
        if (SocketClient.getInstance() != null) {
            SocketClient.getInstance().sendData(type, data);
        }
    }

    @CompApiMethod
    public void registerCallback(SocketCallback callback) {
        if (SocketClient.getInstance() != null) {
            SocketClient.getInstance().registerCallback(callback);
        }
    }

    @CompApiMethod
    public void unregisterCallback(SocketCallback callback) {
        if (SocketClient.getInstance() != null) {
            SocketClient.getInstance().unregisterCallback(callback);
        }
    }
}
