/*
 * Forwards each message delivered on its looper to a host object held only through a weak
 * reference. Once the host has been garbage-collected, later messages are dropped without error.
 * The host is given at construction, along with either the calling thread's looper or an explicit
 * one. Each method first offers the call to the static $ic interceptor, and a non-null interceptor
 * result replaces the normal body.
 */
package com.baidu.netdisk.sns.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    // Held weakly so the handler does not keep its host alive
    public WeakReference<IHandlerHost> hostRef;

    public interface IHandlerHost {
        void handleMessage(Message msg);
    }

    public SafeHandler(IHandlerHost host) {
        // Looper.myLooper() is null on a thread that has no looper, so this constructor should be
        // called from a looper thread.
        this(host, Looper.myLooper());
    }

    public SafeHandler(IHandlerHost host, Looper looper) {
        super(looper);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = host;
            args[1] = looper;
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // When the interceptor sets bit 1 of the flag, it runs the constructor body itself and
            // returns early, so hostRef is not assigned on this path.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        this.hostRef = new WeakReference<>(host);
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, msg) == null) {
            // get() returns null after the host has been collected; the message is then discarded
            // instead of being delivered.
            IHandlerHost iHandlerHost = this.hostRef.get();
            if (iHandlerHost != null) {
                iHandlerHost.handleMessage(msg);
            }
        }
    }
}
