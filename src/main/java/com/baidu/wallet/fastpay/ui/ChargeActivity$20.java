/*
 * Touch handler for the mobile-number field that picks one of three actions from the field's
 * state. In clear mode the field is wiped and clear mode is left. With an empty field the history
 * list is loaded and shown. With partial input the stored contacts are listed. It reads and
 * changes the activity's shared state through static accessors on ChargeActivity, and it always
 * lets the touch pass through.
 */
package com.baidu.wallet.fastpay.ui;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.core.utils.contacts.ContractInfo;

import java.util.List;

public class ChargeActivity$20 implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;

    public ChargeActivity$20(ChargeActivity chargeActivity) {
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
    public boolean onTouch(View view, MotionEvent motionEvent) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (!(interceptable == null || (invokeLL = interceptable.invokeLL(1048576, this, view, motionEvent)) == null)) {
            return invokeLL.booleanValue;
        }
        // The first touch in clear mode only empties the field and turns clear mode off, so the
        // next touch falls through to the history or contacts branches instead.
        if (ChargeActivity.isClearMode(this.this$0)) {
            ChargeActivity.getMobileEdit(this.this$0).setText("");
            ChargeActivity.getMobileEdit(this.this$0).setCursorVisible(true);
            ChargeActivity.setClearMode(this.this$0, false);
        } else if (ChargeActivity.getMobileEdit(this.this$0).getText().length() == 0) {
            // History is reloaded on every touch of an empty field. displayHistoryList is skipped
            // when getContactListView already reports it is showing, which avoids showing it a
            // second time.
            ChargeActivity.loadHistoryList(this.this$0);
            if (!ChargeActivity.getContactListView(this.this$0).isShow()) {
                this.this$0.displayHistoryList(true);
            }
        } else {
            // Here the field holds text. For example, "138 1" (5 characters) with three stored
            // contacts shows the contact list, while a full 13-character number shows nothing.
            List<ContractInfo> contractInfo = ChargeActivity.getContactsManager(this.this$0).getContractInfo();
            // 13 characters is a complete, formatted mobile number
            if (ChargeActivity.getMobileEdit(this.this$0).getText().length() != 13 && contractInfo.size() > 0) {
                // The layout is made visible before the contacts are bound to
                // it.
                ChargeActivity.getContactListLayout(this.this$0).setVisibility(View.VISIBLE);
                ChargeActivity.getContactListView(this.this$0).displayContactInfoData(contractInfo);
            }
        }
        // Returning false lets the EditText still take focus and place the cursor after this
        // handler runs.
        return false;
    }
}
