/*
 * Login-result listener used before a standard payment; it either resumes the payment or reports
 * cancellation. On failure, code 603 restarts login through WalletLoginHelper with the delegate's
 * pay-login listener. Any other failure code logs a not-logged-in event and maybe a login-result
 * event marked "0", answers the pay callback with code 2, and for a remote pay returns to the
 * calling app. On success it logs a login-result event marked "1" and hands the order to
 * payAfterLogin when a context was captured; otherwise it logs a cancel event and reports code 2.
 */
package com.baidu.wallet.api;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.baidu.android.pay.PayCallBack;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.paysdk.storage.PayDataCache;
import com.quadalor.wallet.statistics.api.StatisticManager;
import com.quadalor.wallet.utils.StatHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduPayDelegate$13 implements ILoginBackListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaiduPayDelegate this$0;
    public Context val$context;
    public Map val$params;
    public PayCallBack val$payCallBack;
    public String val$payOrderInfo;

    /**
     * Stores everything the login outcome needs later; a null context or null pay callback changes
     * which branch runs.
     */
    public BaiduPayDelegate$13(BaiduPayDelegate this$0, PayCallBack payCallBack, Context context, Map map, String payOrderInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0, payCallBack, context, map, payOrderInfo};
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
        this.val$context = context;
        this.val$params = map;
        this.val$payOrderInfo = payOrderInfo;
    }

    @Override
    public void onFail(int errCode, String msg) {

        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, errCode, msg) == null) {
            List header;
            Map<String, Object> values;
            // On 603 a new login starts instead of a failure; its outcome goes to the delegate's
            // pay-login listener, not to this object.
            if (603 == errCode) {
                com.quadalor.wallet.api.WalletLoginHelper.getInstance().onlyLogin(BaiduPayDelegate.getPayLoginListener(this.this$0));
            } else {
                header = StatHelper.collectData(new String[]{StatHelper.getOrderNo()});
                values = new HashMap();
                values.put("sp_no", StatHelper.getSpNo());
                values.put("pay_amount", StatHelper.getPayAmount());
                StatisticManager.onEventWithValues("std_pay_not_login", header, values);
                // The login-result event is logged only when the pass login status is "1"; equals
                // is called on that value, so it must not be null.
                if (StatHelper.getPassLoginStatus().equals("1")) {
                    // Remote and local pays log different event names; only the remote one
                    // includes the source package, and both end with "0".
                    if (PayDataCache.getInstance().isRemotePay()) {
                        StatisticManager.onEventWithValues("rmt_openbduss_result", StatHelper.collectData(new String[]{StatHelper.getOrderNo(), StatHelper.getSpNo(), StatHelper.getFromPkg(), "0"}));
                    } else {
                        header = StatHelper.collectData(new String[]{StatHelper.getOrderNo(), StatHelper.getSpNo(), "0"});
                        StatisticManager.onEventWithValues("lcl_openbduss_result", header);
                    }
                }
                // Without a pay callback nothing is reported and there is no return to the remote
                // caller.
                if (this.val$payCallBack != null) {
                    PayDataCache.getInstance().isRemotePay();
                    // Code 2 with empty content is delivered before any navigation, so the caller
                    // gets a result even if going back fails.
                    this.val$payCallBack.onPayResult(2, "");
                    if (PayDataCache.getInstance().isRemotePay()) {
                        // For a remote pay the user is sent back to the calling app with the
                        // params; a missing target activity is only printed.
                        try {
                            BaiduPayDelegate.backToRemoteCaller(this.this$0, this.val$context, this.val$params);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(int errCode, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, errCode, msg) == null) {
            if (PayDataCache.getInstance().isRemotePay()) {
                StatisticManager.onEventWithValues("rmt_openbduss_result", StatHelper.collectData(new String[]{StatHelper.getOrderNo(), StatHelper.getSpNo(), StatHelper.getFromPkg(), "1"}));
            } else {
                List header = StatHelper.collectData(new String[]{StatHelper.getOrderNo(), StatHelper.getSpNo(), "1"});
                StatisticManager.onEventWithValues("lcl_openbduss_result", header);
            }
            // A context is needed to continue the payment, so a null context turns a successful
            // login into a cancelled pay.
            if (this.val$context != null) {
                BaiduPayDelegate.payAfterLogin(this.this$0, this.val$context, this.val$payOrderInfo, this.val$payCallBack, this.val$params);
                return;
            }
            List header = StatHelper.collectData(new String[]{StatHelper.getOrderNo()});
            Map<String, Object> values = new HashMap();
            values.put("sp_no", StatHelper.getSpNo());
            values.put("pay_amount", StatHelper.getPayAmount());
            // Bank code and card type are fixed to "-1" in this cancel event instead of being read
            // from StatHelper.
            values.put("bank_code", "-1");
            values.put("card_type", "-1");
            values.put("pay_channel", StatHelper.getPayChannel());
            StatisticManager.onEventWithValues("std_pay_cancel", header, values);
            // This reports the same code 2 with empty content as the failure path, so the code
            // alone does not tell the two apart.
            if (this.val$payCallBack != null) {
                this.val$payCallBack.onPayResult(2, "");
            }
        }
    }
}
