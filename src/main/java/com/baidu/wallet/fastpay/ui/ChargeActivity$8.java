/*
 * Login callback that opens the wallet's bill list for mobile orders after a successful login. It
 * builds a JSON object with order_type 2 and a title from a string resource, then passes it as a
 * string to wallet service "16". A failed login does nothing.
 */
package com.baidu.wallet.fastpay.ui;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.BaiduWalletServiceController;
import com.baidu.wallet.api.ILoginBackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity$8 implements ILoginBackListener {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;

    public ChargeActivity$8(ChargeActivity chargeActivity) {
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
    public void onSuccess(int resultCode, String resultDesc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, resultCode, resultDesc) == null) {
            JSONObject jsonObj = new JSONObject();
            // If a put throws JSONException, the trace is printed and navigation still happens
            // with whatever fields were added before the error.
            try {
                jsonObj.put("order_type", 2);
                jsonObj.put("order_list_title", ResUtils.getString(this.this$0.getActivity(), "bd_wallet_tab_bill_from_mobile"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The service id "16" and the JSON text go to gotoWalletService together; mAct is the
            // context here, while the title string was resolved through getActivity().
            BaiduWalletServiceController.getInstance().gotoWalletService(this.this$0.mAct, "16", jsonObj.toString());
        }
    }

    /**
     * The method body is empty, so a failed login leaves the screen as it is.
     */
    @Override
    public void onFail(int resultCode, String resultDesc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, resultCode, resultDesc) == null) {
        }
    }
}
