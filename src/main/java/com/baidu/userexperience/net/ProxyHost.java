/*
 * Returns the system default proxy host and port, picking the API by SDK level. Below API 16 it
 * uses the context-based Proxy calls, and from API 17 the default host and port calls. On API 16
 * it calls Proxy.getProxy(Context, String) through reflection, looked up once when the class
 * loads. If that method is missing or there is no proxy, the host is null and the port is -1.
 */
package com.baidu.userexperience.net;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;

public class ProxyHost {

    /**
     * Stays null when the reflective lookup fails, and the API 16 branches then return null or -1.
     */
    public static Method proxyMethod;

    // 获取默认代理的主机，如果有的话
    public static String getHost(Context context, String apn) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            return Proxy.getHost(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Proxy.getDefaultHost();
        } else {
            if (proxyMethod != null) {
                Object[] proxy_args = new Object[]{context, apn};

                try {
                    java.net.Proxy obj = (java.net.Proxy) proxyMethod.invoke(null, proxy_args);
                    // NO_PROXY is compared by identity, as the shared constant instance.
                    if (obj != null && obj != java.net.Proxy.NO_PROXY) {
                        // The cast assumes the proxy address is an InetSocketAddress.
                        return ((InetSocketAddress) obj.address()).getHostName();
                    }
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                }

            }

            return null;
        }

    }

    // 获取默认代理的端口，如果有的话
    public static int getPort2(Context context, String apn) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            return Proxy.getPort(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Proxy.getDefaultPort();
        }
        if (proxyMethod != null) {
            Object[] proxy_args = new Object[]{context, apn};

            try {
                java.net.Proxy obj = (java.net.Proxy) proxyMethod.invoke(null, proxy_args);
                if (obj != null && obj != java.net.Proxy.NO_PROXY) {
                    return ((InetSocketAddress) obj.address()).getPort();
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }

        // -1 signals that no proxy port could be found.
        return -1;
    }

    static {
        try {
            // getMethod finds only public methods, and a missing one leaves proxyMethod null.
            proxyMethod = Proxy.class.getMethod("getProxy", new Class[]{Context.class, String.class});
        } catch (NoSuchMethodException e) {
            proxyMethod = null;
        }
    }
}
