/*
 * Login-result listener for the security-center payment path. A successful login resumes the
 * payment through the delegate's continuePay with the captured data, context and listener. A
 * failure with code 603 restarts login using the delegate's login listener. Other failure codes
 * report -5 with a fixed message to the listener when one was given.
 */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.paysdk.securitycenter.PayListener;

public class BaiduPayDelegate$15 implements ILoginBackListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaiduPayDelegate this$0;
    public Context val$context;
    public String val$data;
    public PayListener val$listener;

    public BaiduPayDelegate$15(BaiduPayDelegate this$0, String data, Context context, PayListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0, data, context, listener};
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
        this.val$data = data;
        this.val$context = context;
        this.val$listener = listener;
    }

    @Override
    public void onSuccess(int errCode, String msg) {

        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, errCode, msg) == null) {
            // errCode and msg are ignored; only the captured values are passed on.
            BaiduPayDelegate.continuePay(this.this$0, this.val$data, this.val$context, this.val$listener);
        }
    }

    @Override
    public void onFail(int errCode, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, errCode, msg) == null) {
            // On 603 login is retried and the listener gets no result from this call.
            if (603 == errCode) {
                com.quadalor.wallet.api.WalletLoginHelper.getInstance().onlyLogin(BaiduPayDelegate.getLoginListener(this.this$0));
            } else if (this.val$listener != null) {
                this.val$listener.onResult(-5, "未登录");
            }
        }
    }
}
