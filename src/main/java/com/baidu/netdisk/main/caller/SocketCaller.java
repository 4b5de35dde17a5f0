/*
 * Static facade for socket work that keeps no state of its own: every method asks the
 * CommunicationManager's API factory for a SocketProviderGen on each call and forwards its
 * arguments unchanged. When the factory yields null, the void methods do nothing and isConnecting
 * reports false, so callers cannot tell a missing provider from a closed connection. Any required
 * order, such as init before connect or registering callbacks before sending, is left to the
 * provider.
 */
package com.baidu.netdisk.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SocketCaller {

    public SocketCaller() {

    }

    /**
     * The port arrives as a long and is handed to the provider with no range check here.
     */
    public static void init(String ipAddr, long port) {
        SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
        if (socketProviderGen != null) {
            socketProviderGen.init(ipAddr, port);
        }
    }

    public static void connect() {
        SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
        if (socketProviderGen != null) {
            socketProviderGen.connect();
        }
    }

    public static void disconnect() {
        SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
        if (socketProviderGen != null) {
            socketProviderGen.disconnect();
        }
    }

    /**
     * False is returned both when the provider reports it and when no provider is available.
     */
    public static boolean isConnecting() {
        SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
        if (socketProviderGen != null) {
            return socketProviderGen.isConnecting();
        }
        return false;
    }

    /**
     * The event code and payload go to the provider as they are; with no provider the data is
     * dropped without any error.
     */
    public static void sendData(int event, String data) {
        SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
        if (socketProviderGen != null) {
            socketProviderGen.sendData(event, data);
        }
    }

    /**
     * Registration happens only when a provider exists; otherwise the callback is never attached
     * and receives nothing.
     */
    public static void registerCallback(SocketCallback callback) {
        SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
        if (socketProviderGen != null) {
            socketProviderGen.registerCallback(callback);
        }

    }

    public static void unregisterCallback(SocketCallback callback) {
        SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
        if (socketProviderGen != null) {
            socketProviderGen.unregisterCallback(callback);
        }

    }
}
