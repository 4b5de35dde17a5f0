/*
 * Touch listener that hides the soft keyboard for the activity's mobile-number field whenever the
 * attached view is touched, then lets the touch carry on. When the static Titan interceptor $ic is
 * set, the constructor and onTouch first offer the call to it, and a non-null result stands in for
 * the method body.
 */
package com.baidu.wallet.fastpay.ui;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.apollon.utils.GlobalUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ChargeActivity$19 implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    /**
     * Outer activity whose mobile field and mAct this listener reads; it stays null when the
     * interceptor takes over construction.
     */
    public /* synthetic */ ChargeActivity this$0;

    /**
     * With an interceptor present, the argument goes to invokeUnInit; if bit 1 of the returned
     * flag is set, invokeInitBody runs the constructor instead and the early return skips the
     * this$0 assignment.
     */
    public ChargeActivity$19(ChargeActivity chargeActivity) {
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
        // The getter may return null, and in that case the keyboard is left alone.
        if (ChargeActivity.getMobileEdit(this.this$0) != null) {
            GlobalUtils.hideInputMethod(this.this$0.mAct, ChargeActivity.getMobileEdit(this.this$0));
        }
        // Returning false leaves the event unconsumed, so the touched view still does its own
        // touch handling.
        return false;
    }
}
