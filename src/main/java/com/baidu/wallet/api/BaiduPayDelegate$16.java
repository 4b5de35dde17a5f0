/*
 * Pay-type change callback that only tells the pay callback that a change happened. When the
 * default pay type is modified, it reports result code 10000 with a fixed message and does not
 * read the new pay-type data. Setting a pay type has no local effect. The static $ic hook can take
 * over either method.
 */
package com.baidu.wallet.api;

import com.baidu.android.pay.PayCallBack;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.paysdk.precashier.IModifyPayTypeCallback;
import com.baidu.wallet.paysdk.precashier.PrecashierModifyPayTypeDefaultData;

public class BaiduPayDelegate$16 implements IModifyPayTypeCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaiduPayDelegate this$0;
    public PayCallBack val$payCallBack;

    /**
     * The pay callback must be non-null, since onPayTypeModified calls it without a check.
     */
    public BaiduPayDelegate$16(BaiduPayDelegate this$0, PayCallBack payCallBack) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0, payCallBack};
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
        this.val$payCallBack = payCallBack;
    }

    @Override
    public void onPayTypeSetted() {

        Interceptable interceptable = $ic;
        // With no hook, or a null hook result, the method returns having done nothing.
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
        }
    }

    @Override
    public void onPayTypeModified(PrecashierModifyPayTypeDefaultData data) {
        Interceptable interceptable = $ic;
        // This returns only when a hook exists and gives a non-null result; otherwise the change
        // is reported.
        if (interceptable != null && interceptable.invokeL(1048576, this, data) != null) {
            return;
        }
        this.val$payCallBack.onPayResult(10000, "默认支付方式变更");
    }
}
