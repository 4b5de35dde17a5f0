/*
 * Touch listener for the detail-address field. Every touch raises isFocusAddrDetailEt, which the
 * keyboard listener in AddressEditActivity$13 reads to scroll the form once the keyboard shows.
 * For touches on detailAddrEt it also holds the parent's touch interception off until the finger
 * lifts. Its own body returns false, so the field still handles the event itself.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$11 implements View.OnTouchListener {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Saves the activity reference unless the interceptor takes over the constructor via bit 1 of
     * initContext.flag.
     */
    public AddressEditActivity$11(AddressEditActivity this$0) {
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
            // When the interceptor returns a result, its boolean becomes this method's return
            // value and nothing else runs.
            InterceptResult result = interceptable.invokeLL(1048576, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Set on every touch, before the keyboard opens; keyBoardShow clears it after scrolling
        // the region layout into view.
        this.this$0.isFocusAddrDetailEt = true;
        ViewParent parent = v.getParent();
        // Until ACTION_UP, the parent is told not to intercept, so dragging scrolls the
        // field's own text rather than the page. The up event hands control back.
        if (v == this.this$0.detailAddrEt && parent != null) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                parent.requestDisallowInterceptTouchEvent(true);
            } else {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }
}
