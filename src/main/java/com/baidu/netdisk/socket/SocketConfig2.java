/*
 * Gathers the socket module's fixed settings as static final constants: server host names and
 * ports, a public key string, the log tag and a connection timeout. Because they are compile-time
 * constants, every use is inlined into the calling class, and a changed value only takes effect
 * once those classes are recompiled.
 */
package com.baidu.netdisk.socket;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SocketConfig2 {
    public static Interceptable $ic;
    public static final int APPSEARCH_PORT = 8076;
    public static final String APPSEARCH_HOST = "dev-server.example";
    public static final String SOCKET_HOST = "socket-server.example";
    public static final int HTTP_PORT = 80;
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJK4alQz7EoYWVSsbzmYcbv1A3e7aG95s9ciplHXAVmv5fYFGT6my7SBJYP6LVuPag6A45ck9/G6nEaPCJ4Z47E4HB59RKcBIBjv6gL0PKJeIObv8LA6L4wP/oxILdcCxGovlZ8kKgo0hMAA5f+93m9vYfJ/y1WYAmQgjhfYTz9wIDAQAB";
    /**
     * Every log call in this document's CryptoUtils, SocketIoUtils and AccountChangeListener uses
     * this tag.
     */
    public static final String LOG_TAG = "socket_tag";
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int SSH_PORT = 22;
    public transient FieldHolder $fh;

    public SocketConfig2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }
}
