/*
 * Binder callback stub handed to a remote payment service. A pay-end notification is forwarded to
 * the main thread. The other two callbacks act only through the static $ic hook. Each method runs
 * its local body only when $ic is null or its call returns null.
 */
package com.baidu.wallet.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.remotepay.IRemoteServiceCallback;

public class BaiduPayDelegate$1 extends IRemoteServiceCallback.Stub {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaiduPayDelegate this$0;

    /**
     * Keeps the enclosing delegate in this$0. If $ic is set and bit 1 of the init flag comes back
     * set, the hook runs the constructor body instead and this$0 is not assigned here.
     */
    public BaiduPayDelegate$1(BaiduPayDelegate this$0) {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0};
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onPayEnd(int flag, String resultJsonString) throws RemoteException {

        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, flag, resultJsonString) == null) {
            // Binder callbacks arrive off the main thread, so the flag and JSON result are
            // reposted to the main looper and handled by BaiduPayDelegate$1$1.
            new Handler(Looper.getMainLooper()).post(new BaiduPayDelegate$1$1(this, flag, resultJsonString));
        }
    }

    @Override
    public boolean isHideLoadingDialog() {

        Interceptable interceptable = $ic;
        if (interceptable == null) {
            // With no hook, or a hook returning null, the loading dialog is not hidden.
            return false;
        }
        InterceptResult invokeV = interceptable.invokeV(1048576, this);
        if (invokeV != null) {
            return invokeV.booleanValue;
        }
        return false;
    }

    @Override
    public void startActivity(String packageName, String clsName, int requestCode, Bundle arg) throws RemoteException {

        Interceptable interceptable = $ic;
        if (interceptable == null) {
            // There is no local behaviour, so without a hook the start request is dropped.
            return;
        }
        interceptable.invokeLLIL(1048578, this, packageName, clsName, requestCode, arg);
    }
}
