/*
 * Pay-type change callback that returns the new default pay type to a precashier caller as a
 * Base64-encoded string. When val$type is "1", the original HTTP response text is sent. For any
 * other type, a JSON object is built from the pay-type data, plus the card's limits and account
 * fields when a card is present. The string is Base64-encoded under "data" and wrapped by the
 * delegate's assembleResult as a success. Setting a pay type has no local effect.
 */
package com.baidu.wallet.api;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.paysdk.precashier.IModifyPayTypeCallback;
import com.baidu.wallet.paysdk.precashier.PrecashierModifyPayTypeDefaultData;
import com.quadalor.apollon.utils.Base64Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPayDelegate$21 implements IModifyPayTypeCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaiduPayDelegate this$0;
    public IPrecashierCallback val$callback;
    public String val$type;

    /**
     * type chooses the output format in onPayTypeModified; the callback must be non-null because
     * it is called without a check.
     */
    public BaiduPayDelegate$21(BaiduPayDelegate this$0, String type, IPrecashierCallback iPrecashierCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0, type, iPrecashierCallback};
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
        this.val$type = type;
        this.val$callback = iPrecashierCallback;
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
        // Starting empty means a null data argument yields an empty payload, which is still
        // reported as a success.
        String result = "";
        // "1".equals accepts a null type, which then takes the JSON branch.
        if ("1".equals(this.val$type)) {
            if (data != null) {
                // The raw response text is sent as-is, without re-serialising the individual
                // fields.
                result = data.getOriginalHttpResponse();
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            if (data != null) {
                try {
                    jsonObject.put("pay_type", data.defaultType);
                    jsonObject.put("updated", data.updated);
                    jsonObject.put("balance_amount", data.balance_amount);
                    // Card fields are added only when a card exists, so the JSON may hold just
                    // pay_type, updated and balance_amount.
                    if (data.card != null) {
                        jsonObject.put("single_quota", data.card.single_quota);
                        jsonObject.put("single_limit", data.card.single_limit);
                        jsonObject.put("day_limit", data.card.day_limit);
                        jsonObject.put("month_limit", data.card.month_limit);
                        jsonObject.put("account_no", data.card.account_no);
                        jsonObject.put("bank_name", data.card.bank_name);
                    }
                    result = jsonObject.toString();
                } catch (JSONException e) {
                    // On a JSON error the exception message itself becomes the payload, and it is
                    // still reported as a success.
                    result = e.getLocalizedMessage();
                }
            } else {
                result = "";
            }
        }
        Map map = new HashMap();
        // getBytes uses the platform default charset; an empty result gives an empty Base64 string
        // under "data".
        map.put("data", Base64Utils.encodeToString(result.getBytes()));
        this.val$callback.onResult(this.this$0.assembleResult(map, true));
    }
}
