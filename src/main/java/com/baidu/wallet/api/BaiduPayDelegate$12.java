/*
 * Pay-result listener for the precashier flow that turns the outcome into a precashier callback
 * result. Codes 0 and 1 count as success: the raw content is Base64-encoded under "data" and
 * wrapped by the delegate's assembleResult. Any other code logs two statistics events built from
 * StatHelper's current values, then reports a failure built from the code and content. The static
 * $ic hook may take over either method.
 */
package com.baidu.wallet.api;

import com.baidu.android.pay.PayCallBack;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.quadalor.apollon.utils.Base64Utils;
import com.quadalor.wallet.statistics.api.StatisticManager;
import com.quadalor.wallet.utils.StatHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduPayDelegate$12 implements PayCallBack {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaiduPayDelegate this$0;
    public IPrecashierCallback val$callback;

    /**
     * Captures the delegate and the caller's callback; onPayResult calls the callback on both
     * branches without a null check.
     */
    public BaiduPayDelegate$12(BaiduPayDelegate this$0, IPrecashierCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0, callback};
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
        this.val$callback = callback;
    }

    @Override
    public void onPayResult(int resultCode, String resultContent) {

        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, resultCode, resultContent) == null) {
            // Example: resultCode 1 with content "ok" sends Base64 of the bytes of "ok" as a
            // success, while resultCode 2 falls to the failure branch.
            if (resultCode == 0 || resultCode == 1) {
                Map result = new HashMap();
                // getBytes uses the platform default charset, and a null resultContent throws here
                // before any callback is made.
                result.put("data", Base64Utils.encodeToString(resultContent.getBytes()));
                this.val$callback.onResult(this.this$0.assembleResult(result, true));
            } else {
                // The header holds order number, password flag, pay type and pay way, in that
                // order; the values map carries merchant, amount, bank, card and channel.
                List<String> header = StatHelper.collectData(new String[]{StatHelper.getOrderNo(), StatHelper.getHasPwd(), StatHelper.getPayType(), StatHelper.getPayWay()});
                Map<String, Object> values = new HashMap();
                values.put("sp_no", StatHelper.getSpNo());
                values.put("pay_amount", StatHelper.getPayAmount());
                values.put("bank_code", StatHelper.getBankCode());
                values.put("card_type", StatHelper.getCardType());
                values.put("pay_channel", StatHelper.getPayChannel());
                // pay_banksign is put only when bank signing applies, so otherwise the key is
                // absent rather than "0".
                if (StatHelper.isPayBankSign()) {
                    values.put("pay_banksign", "1");
                }
                // The same header and values are logged twice, once as a general pay event and
                // once as a failure event.
                StatisticManager.onEventWithValues("percashier_pay", header, values);
                StatisticManager.onEventWithValues("percashier_pay_failed", header, values);
                // The code is passed as a string, so 2 becomes "2" in the failure result.
                this.val$callback.onResult(BaiduPayDelegate.buildFailResult(this.this$0, String.valueOf(resultCode), resultContent));
            }
        }
    }

    @Override
    public boolean isHideLoadingDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null) {
            return false;
        }
        InterceptResult invokeV = interceptable.invokeV(1048576, this);
        if (invokeV != null) {
            return invokeV.booleanValue;
        }
        // A hook returning null falls back to false, the same as no hook.
        return false;
    }
}
