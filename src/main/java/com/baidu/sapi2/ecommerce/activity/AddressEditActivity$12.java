/*
 * Touch listener that calls scrollToAddrDetail(false) on the activity while the address suggestion
 * layout is showing, then lets the touch pass on unconsumed.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$12 implements View.OnTouchListener {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Keeps the activity reference, unless the interceptor reports through initContext.flag that
     * it runs this constructor's body.
     */
    public AddressEditActivity$12(AddressEditActivity this$0) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = new Object[1];
            args[0] = this$0;
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result supplies the return value and skips the visibility
            // check.
            InterceptResult result = interceptable.invokeLL(1048576, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The scroll runs only while the suggestion layout is visible, not on
        // every touch.
        if (this.this$0.suggestAddrLayout.getVisibility() == View.VISIBLE) {
            this.this$0.scrollToAddrDetail(false);
        }
        // False leaves the touch unconsumed, so the touched view still gets its normal handling.
        return false;
    }
}
