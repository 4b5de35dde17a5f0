/*
 * Router callback for a real-name authentication route that branches on the router error code.
 * With code 0 it reads statusCode and authDesc from the returned map: status 0 reports success to
 * the activity, and any other status shows authDesc as a toast. With a non-zero code it logs an
 * "sdk_router_error" event instead.
 */
package com.baidu.wallet.fastpay.ui;

import com.baidu.apollon.utils.GlobalUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.base.statistics.DXMSdkSAUtils;
import com.baidu.wallet.router.RouterCallback;

import java.util.HashMap;

public class ChargeActivity$4 implements RouterCallback {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;

    public ChargeActivity$4(ChargeActivity chargeActivity) {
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
    public void onResult(int errorCode, HashMap values) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, errorCode, values) == null) {
            // For code 0, a null or empty map does nothing at all: no success, no toast.
            if (errorCode == 0) {
                if (values != null && values.size() > 0) {
                    int statusCode = ((Integer) values.get("statusCode")).intValue();
                    String authDesc = (String) values.get("authDesc");
                    // For example, statusCode 2 with authDesc "x" shows a toast reading "x" and
                    // does not report success.
                    if (statusCode == 0) {
                        ChargeActivity.onRealNameAuthSuccess(this.this$0);
                    } else {
                        GlobalUtils.toast(this.this$0.mAct, authDesc);
                    }
                }
            } else {
                // On failure the message comes from "errorMsg" when a map was returned, and is ""
                // otherwise.
                String errMsg = values != null ? (String) values.get("errorMsg") : "";
                HashMap statusMap = new HashMap();
                statusMap.put("provider", "quadaLor");
                statusMap.put("action", "enterDoRnAuth");
                statusMap.put("errMsg", errMsg);
                // Only the map's values (provider, action and errMsg text) are passed to the
                // event, together with the error code; the keys are not.
                DXMSdkSAUtils.onEventEndWithValues("sdk_router_error", errorCode, statusMap.values());
            }
        }
    }
}
