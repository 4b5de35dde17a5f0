/*
 * Third-party login listener that either continues the activity's flow or closes it. A successful
 * call goes to ChargeActivity.onThirdPartyLoginSuccess, and a failed call finishes mAct. Neither
 * method uses the requestCode or orderNo arguments.
 */
package com.baidu.wallet.fastpay.ui;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.api.WalletApiExtListener;

public class ChargeActivity$6 implements WalletApiExtListener.ThirdPartyLoginListener {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;

    public ChargeActivity$6(ChargeActivity chargeActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{chargeActivity};
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = chargeActivity;
    }

    @Override
    public void onCallSuccess(int requestCode, String orderNo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, requestCode, orderNo) == null) {
            ChargeActivity.onThirdPartyLoginSuccess(this.this$0);
        }
    }

    /**
     * On failure the activity is finished outright, without showing any message first.
     */
    @Override
    public void onCallFail(int requestCode, String orderNo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, requestCode, orderNo) == null) {
            this.this$0.mAct.finish();
        }
    }
}
