/*
 * Login callback that runs a charge query once login succeeds. On success it shows a dialog and
 * builds a ChargeQueryBean from the shared FastPayBeanFactory, with the activity as response
 * receiver, before executing it. On failure it hands off to the activity's onLoginFailed.
 */
package com.baidu.wallet.fastpay.ui;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.api.ILoginBackListener;
import com.baidu.wallet.core.utils.WalletGlobalUtils;
import com.baidu.wallet.fastpay.beans.ChargeQueryBean;
import com.baidu.wallet.fastpay.beans.FastPayBeanFactory;

public class ChargeActivity$22 implements ILoginBackListener {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;

    public ChargeActivity$22(ChargeActivity chargeActivity) {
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

    /**
     * The loginType and displayName arguments are not used; success always triggers the same
     * query.
     */
    @Override
    public void onSuccess(int loginType, String displayName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, loginType, displayName) == null) {
            // The dialog is shown before the request starts, so it is already up while the query
            // runs.
            WalletGlobalUtils.safeShowDialog(this.this$0.mAct, -1, "");
            // The bean is looked up by the numeric id 45316 with "ChargeActivity" as its tag, and
            // is cast directly to ChargeQueryBean.
            ChargeQueryBean bean = (ChargeQueryBean) FastPayBeanFactory.getInstance().getBean(this.this$0.mAct, 45316, "ChargeActivity");
            // The callback is set before execBean so the response is delivered to the activity.
            bean.setResponseCallback(this.this$0);
            bean.execBean();
        }
    }

    @Override
    public void onFail(int loginType, String displayName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, loginType, displayName) == null) {
            ChargeActivity.onLoginFailed(this.this$0);
        }
    }
}
