/*
 * Focus listener for the mobile-number field that recolours the divider under it, toggles the
 * cursor and, on first focus with non-numeric text, turns the contacts button into a clear button.
 * It shares clear mode and the editing flag with the activity through static accessors, so its
 * result depends on what the touch handlers have already set.
 */
package com.baidu.wallet.fastpay.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.utils.AccessibilityUtils;

public class ChargeActivity$21 implements View.OnFocusChangeListener {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;

    public ChargeActivity$21(ChargeActivity chargeActivity) {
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
    public void onFocusChange(View view, boolean hasFocus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(1048576, this, view, hasFocus) == null) {
            // In clear mode, any focus change empties the field and shows the cursor, then
            // returns. The divider colour is not updated on this path, and clear mode itself is
            // left on.
            if (ChargeActivity.isClearMode(this.this$0)) {
                ChargeActivity.getMobileEdit(this.this$0).setText("");
                ChargeActivity.getMobileEdit(this.this$0).setCursorVisible(true);
                return;
            }
            // The divider takes one colour resource when focused and the other when unfocused,
            // looked up by name through ResUtils.
            ChargeActivity.getInputDivider(this.this$0).setBackgroundColor(ResUtils.getColor(this.this$0.mAct, hasFocus ? "wallet_fp_divide_line_5d667a" : "wallet_fp_divide_line_E9EDF7"));
            ChargeActivity.getMobileEdit(this.this$0).setCursorVisible(hasFocus);
            // The method stops here if focus was lost, editing is already on, the text is digits
            // only, or mAct is null. TextUtils.isDigitsOnly is true for an empty string, so an
            // empty field stops here. A spaced number such as "138 1234 5678" is not digits only,
            // so it continues.
            if (!hasFocus || ChargeActivity.isEditing(this.this$0) || TextUtils.isDigitsOnly(ChargeActivity.getMobileEdit(this.this$0).getText().toString()) || this.this$0.mAct == null) {
                return;
            }
            // Setting the flag first means later focus gains skip the icon swap until isEditing is
            // cleared elsewhere.
            ChargeActivity.setEditing(this.this$0, true);
            ChargeActivity.getContactsButton(this.this$0).setImageResource(ResUtils.drawable(this.this$0.mAct, "wallet_fp_contacts_close_selector"));
            // The button's accessibility description is set to a fixed string together with the
            // new close-style icon.
            AccessibilityUtils.setContentDescription(ChargeActivity.getContactsButton(this.this$0), "\u6e05\u9664");
        }
    }
}
