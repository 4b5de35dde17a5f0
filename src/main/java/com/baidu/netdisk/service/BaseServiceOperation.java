/*
 * Binds to the application's scheduler service, looks up one named service through its binder, and
 * hands that service to the subclass through onServiceReady. bind opens the connection with this
 * object as the ServiceConnection. onServiceConnected posts the looked-up service to a main-thread
 * Handler, and handleMessage passes it on and then unbinds, so each successful connection delivers
 * once and releases its binding. Each method first hands the call to $ic when it is set, and a
 * non-null result from it replaces the normal body.
 */
package com.baidu.netdisk.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.baidu.netdisk.component.base.service.IServiceBinder;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public abstract class BaseServiceOperation<T> implements Handler.Callback, IOperation<T> {
    public static final String TAG = "BaseOperation";
    public static Interceptable $ic;
    /**
     * Builds the bind Intent and owns the binding, so unbindService must go through this same
     * context.
     */
    public Context mContext;
    public Handler mHandler;
    /**
     * Key passed to IServiceBinder.getService to choose the object delivered to onServiceReady.
     */
    public String mServiceName;
    public transient FieldHolder $fh;

    public BaseServiceOperation(@NonNull String serviceName, @NonNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            initContext.initArgs = args;
            args[0] = serviceName;
            args[1] = context;
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.mServiceName = serviceName;
        this.mContext = context;
        // Handler on the main looper with this object as callback, so onServiceReady runs on the
        // main thread whichever thread onServiceConnected arrives on.
        this.mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public final void bind() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            try {
                // A false result or a SecurityException is only logged, and onServiceReady is then
                // never called.
                boolean bindService = this.mContext.bindService(new Intent(this.mContext, BaseApplication.getSchedulerService()), this, Context.BIND_AUTO_CREATE);
                KernelLog.d(TAG, "bindService " + bindService);
            } catch (SecurityException e) {
                KernelLog.w(TAG, "bind failed", e);
            }
        }
    }

    /**
     * Called only from handleMessage after delivery. The platform throws IllegalArgumentException
     * when the connection is not bound, and the caller swallows it.
     */
    private void unbind() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, this) == null) {
            this.mContext.unbindService(this);
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Interceptable interceptable = $ic;
        // A binder that is not an IServiceBinder is ignored: nothing is delivered and the binding
        // stays open. The message carries this operation and the service together as a Pair, and
        // handleMessage reads both from message.obj without checking what.
        if ((interceptable == null || interceptable.invokeLL(1048578, this, componentName, iBinder) == null) && (iBinder instanceof IServiceBinder)) {
            this.mHandler.obtainMessage(0, Pair.create(this, ((IServiceBinder) iBinder).getService(this.mServiceName))).sendToTarget();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, componentName) == null) {
            // Only logged; the pending delivery and the binding state are left as they are.
            KernelLog.d(TAG, "onServiceDisconnected " + componentName);
        }
    }

    @Override // android.os.Handler.Callback
    @SuppressWarnings("unchecked")
    public final boolean handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048577, this, message);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Hand the service over on the main thread, then release the binding
        Pair<BaseServiceOperation, T> pair = (Pair) message.obj;
        BaseServiceOperation baseServiceOperation = pair.first;
        baseServiceOperation.onServiceReady(pair.second);
        // Any exception from unbinding is dropped, so the message is still reported as handled
        // after onServiceReady has run.
        try {
            baseServiceOperation.unbind();
        } catch (Exception unused) {
        }
        return true;
    }
}
