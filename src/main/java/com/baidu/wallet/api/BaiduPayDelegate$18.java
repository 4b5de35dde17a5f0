/*
 * Pay-type change callback that restarts a payment when the default pay type is modified. It
 * resets the precashier state in PayDataCache, then calls the delegate's doPay again with the
 * context, order data, pay callback and params captured at construction. Setting a pay type has no
 * local effect, and the static $ic hook can take over either method.
 */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.android.pay.PayCallBack;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.paysdk.precashier.IModifyPayTypeCallback;
import com.baidu.wallet.paysdk.precashier.PrecashierModifyPayTypeDefaultData;
import com.baidu.wallet.paysdk.storage.PayDataCache;

import java.util.Map;

public class BaiduPayDelegate$18 implements IModifyPayTypeCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaiduPayDelegate this$0;
    public Context val$context;
    public String val$data;
    public Map val$params;
    public PayCallBack val$payCallBack;

    /**
     * The four captured values are exactly the arguments handed back to doPay, so they must stay
     * valid until the pay type changes.
     */
    public BaiduPayDelegate$18(BaiduPayDelegate this$0, Context context, String data, PayCallBack payCallBack, Map map) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0, context, data, payCallBack, map};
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
    }

    @Override
    public void onPayTypeSetted() {

        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
        }
    }

    @Override
    public void onPayTypeModified(PrecashierModifyPayTypeDefaultData data) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, data) != null) {
            return;
        }
        // The reset comes before doPay, so the cache's precashier state is already reset when the
        // payment restarts.
        PayDataCache.getInstance().resetFromPrecashier();
        // The modified pay-type data is not passed on; doPay receives only the original arguments.
        this.this$0.doPay(this.val$context, this.val$data, this.val$payCallBack, this.val$params);
    }
}
