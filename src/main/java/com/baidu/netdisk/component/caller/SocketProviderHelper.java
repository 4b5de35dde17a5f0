/*
 * Static entry points for the socket service. Each method gives the static interceptor $ic the
 * first chance to handle the call, then asks CommunicationManager's API factory for a
 * SocketProviderGen and forwards the arguments. The factory is queried on every call and no
 * connection state is cached here. A null factory result makes that call a no-op, or false for
 * isConnecting. The helper enforces no order among init, connect, sendData and disconnect; it
 * forwards them as they come.
 */
package com.baidu.netdisk.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class SocketProviderHelper {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Same InitContext handshake as the other helpers; does nothing when $ic is null.
     */
    public SocketProviderHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void init(String accessToken, long uid) {
        Interceptable interceptable = $ic;
        // invokeLJ carries the String token and the long uid; only a missing interceptor or a null
        // result lets them reach the provider.
        if (interceptable == null || interceptable.invokeLJ(65539, null, accessToken, uid) == null) {
            SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
            if (socketProviderGen != null) {
                socketProviderGen.init(accessToken, uid);
            }
            return;
        }
    }

    public static void connect() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
            if (socketProviderGen != null) {
                socketProviderGen.connect();
            }
            return;
        }
    }

    public static void disconnect() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65538, null) == null) {
            SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
            if (socketProviderGen != null) {
                socketProviderGen.disconnect();
            }
            return;
        }
    }

    public static boolean isConnecting() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
        // Worked case: no interceptor and the factory returns null, so the ternary yields false,
        // indistinguishable from a provider reporting no connection.
        return socketProviderGen != null ? socketProviderGen.isConnecting() : false;
    }

    public static void sendData(int msgId, String data) {
        Interceptable interceptable = $ic;
        // invokeIL carries the int msgId and the data string, both forwarded unchanged.
        if (interceptable == null || interceptable.invokeIL(65542, null, msgId, data) == null) {
            SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
            if (socketProviderGen != null) {
                socketProviderGen.sendData(msgId, data);
            }
            return;
        }
    }

    public static void registerCallback(SocketCallback callback) {
        Interceptable interceptable = $ic;
        // Registration fetches its own SocketProviderGen from the factory; if that is null the
        // callback is dropped without error and the caller is not told.
        if (interceptable == null || interceptable.invokeL(65541, null, callback) == null) {
            SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
            if (socketProviderGen != null) {
                socketProviderGen.registerCallback(callback);
            }
            return;
        }
    }

    public static void unregisterCallback(SocketCallback callback) {
        Interceptable interceptable = $ic;
        // Passes the same callback reference as registration; this helper does no matching of its
        // own.
        if (interceptable == null || interceptable.invokeL(65543, null, callback) == null) {
            SocketProviderGen socketProviderGen = CommunicationManager.getInstance().getApiFactory().create(SocketProviderGen.class);
            if (socketProviderGen != null) {
                socketProviderGen.unregisterCallback(callback);
            }
            return;
        }
    }
}
