/*
 * Login-result listener for the precashier path that runs the pay once login succeeds. On success
 * it forwards the captured context, data, pay callback, params and create-order response to
 * BaiduPay's doPrecashierPay. On failure only code 603 acts, restarting login with the delegate's
 * login listener. Other failure codes produce no callback at all. The static $ic hook can take
 * over either method.
 */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.android.pay.PayCallBack;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.paysdk.api.BaiduPay;
import com.baidu.wallet.paysdk.datamodel.PrecashierCreateOrderResponse;

import java.util.Map;

public class BaiduPayDelegate$19 implements ILoginBackListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaiduPayDelegate this$0;
    public Context val$context;
    public String val$data;
    public Map val$params;
    public PayCallBack val$payCallBack;
    public PrecashierCreateOrderResponse val$response;

    /**
     * The create-order response is held alongside the pay arguments so it can be passed on
     * unchanged to doPrecashierPay.
     */
    public BaiduPayDelegate$19(BaiduPayDelegate this$0, Context context, String data, PayCallBack payCallBack, Map map, PrecashierCreateOrderResponse precashierCreateOrderResponse) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0, context, data, payCallBack, map, precashierCreateOrderResponse};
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
        this.val$context = context;
        this.val$data = data;
        this.val$payCallBack = payCallBack;
        this.val$params = map;
        this.val$response = precashierCreateOrderResponse;
    }

    @Override
    public void onFail(int errCode, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, errCode, msg) == null) {
            // For any code other than 603 nothing is reported, so the pay callback gets no result
            // from this path.
            if (603 == errCode) {
                com.quadalor.wallet.api.WalletLoginHelper.getInstance().onlyLogin(BaiduPayDelegate.getLoginListener(this.this$0));
            }
        }
    }

    @Override
    public void onSuccess(int errCode, String msg) {

        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, errCode, msg) == null) {
            // errCode and msg are unused; the BaiduPay singleton runs the pay with the captured
            // arguments, including the response object.
            BaiduPay.getInstance().doPrecashierPay(this.val$context, this.val$data, this.val$payCallBack, this.val$params, this.val$response);
        }
    }
}
