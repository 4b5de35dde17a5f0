/*
 * Login callback that places a mobile charge order once login succeeds. It needs a selected
 * product. It shows a progress dialog and sends request type 2 to FastPayManager with the
 * product's face value and sell price, the mobile number without spaces, and the login type and
 * token. It then records the number in the in-memory history list and in HistoryStorage. On
 * failure, only result code 603 starts a fresh login.
 */
package com.baidu.wallet.fastpay.ui;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.api.ILoginBackListener;
import com.baidu.wallet.api.WalletLoginHelper;
import com.baidu.wallet.core.utils.WalletGlobalUtils;
import com.baidu.wallet.fastpay.sdk.FastPayManager;
import com.baidu.wallet.fastpay.storage.HistoryStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChargeActivity$7 implements ILoginBackListener {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;

    public ChargeActivity$7(ChargeActivity chargeActivity) {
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
            // Without a selected product nothing happens: no dialog, no request and no history
            // update.
            if (ChargeActivity.getSelectedProduct(this.this$0) != null) {
                // The dialog message is assigned before the dialog is shown, so mDialogMsg already
                // holds this text while the dialog is up.
                this.this$0.mDialogMsg = ResUtils.getString(this.this$0.mAct, "ebpay_safe_handle");
                WalletGlobalUtils.safeShowDialog(this.this$0.mAct, 0, "");
                Map<String, String> map = new HashMap<>();
                map.put("param_key_face_value", ChargeActivity.getSelectedProductInfo(this.this$0).face);
                // Spaces are stripped only for the request. "138 1234 5678" is sent as
                // "13812345678".
                map.put("key_mobile", ChargeActivity.getMobileEdit(this.this$0).getText().toString().replace(" ", ""));
                map.put("param_key_price", ChargeActivity.getSelectedProductInfo(this.this$0).sell_price);
                map.put("userType", String.valueOf(WalletLoginHelper.getInstance().getLoginType()));
                map.put("tokenValue", WalletLoginHelper.getInstance().getLoginToken());
                // The activity is the request's callback. History is updated as soon as this call
                // returns, without waiting for the order's result.
                FastPayManager.getInstance().request(2, map, this.this$0);
                // The history list is created lazily, so the contains and add calls below never
                // run on null.
                if (ChargeActivity.getHistoryList(this.this$0) == null) {
                    ChargeActivity.setHistoryList(this.this$0, new ArrayList());
                }
                // The raw field text, spaces included, is stored at the front of the list only if
                // it is not already present, so the list holds no duplicate of the exact text.
                if (!ChargeActivity.getHistoryList(this.this$0).contains(ChargeActivity.getMobileEdit(this.this$0).getText().toString())) {
                    ChargeActivity.getHistoryList(this.this$0).add(0, ChargeActivity.getMobileEdit(this.this$0).getText().toString());
                }
                // Storage receives the same unstripped text on every success, even when the list
                // already held it.
                HistoryStorage.saveHistory(this.this$0.mAct, ChargeActivity.getMobileEdit(this.this$0).getText().toString());
            }
        }
    }

    @Override
    public void onFail(int resultCode, String resultDesc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, resultCode, resultDesc) == null) {
            // Any other failure code is ignored. For 603, onlyLogin runs with the activity's own
            // login callback.
            if (resultCode == 603) {
                WalletLoginHelper.getInstance().onlyLogin(ChargeActivity.getLoginCallback(this.this$0));
            }
        }
    }
}
