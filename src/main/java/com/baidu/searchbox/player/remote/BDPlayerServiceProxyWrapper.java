package com.baidu.searchbox.player.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.searchbox.player.annotation.PublicMethod;

public class BDPlayerServiceProxyWrapper {

    /**
     * Volatile so that a proxy set on one thread is seen by resolve calls on other threads.
     */
    public static volatile IPlayerServiceProxy proxy = null;

    /**
     * Fallback when no proxy is set: it reports a net handle of 0 and does nothing on attach.
     */
    public static IPlayerServiceProxy defaultProxy = new IPlayerServiceProxy() {
        @Override
        public long getNetHandle() {
            return 0;
        }

        @Override
        public void attachService(Context context) {

        }
    };

    /**
     * Returns the custom proxy, or null if none has been set.
     * See {@link #getDefaultProxy()} for the fallback.
     */
    public static IPlayerServiceProxy getProxy() {
        return proxy;
    }

    /**
     * @return the default no-op proxy
     */
    public static IPlayerServiceProxy getDefaultProxy() {
        return defaultProxy;
    }

    @PublicMethod
    public static void setProxy(@NonNull IPlayerServiceProxy proxy) {
        BDPlayerServiceProxyWrapper.proxy = proxy;
    }

    /**
     * Once cleared, ProxyResolver returns the default proxy again.
     */
    @PublicMethod
    public void clearProxy() {
        proxy = null;
    }

    /**
     * The proxy used by {@link com.baidu.searchbox.player.remote.BDRemotePlayerService}
     */
    public interface IPlayerServiceProxy {
        /**
         * The remote service uses this one value for both its PCDN and kernel net handles.
         */
        long getNetHandle();

        void attachService(Context context);
    }

    static class ProxyResolver {
        public ProxyResolver() {

        }

        /**
         * Priority :
         * The custom proxy if it is not null
         * Otherwise the default proxy
         */
        public static IPlayerServiceProxy resolve() {
            IPlayerServiceProxy current = getProxy();
            if (current != null) {
                return current;
            }
            return getDefaultProxy();
        }

    }
}
