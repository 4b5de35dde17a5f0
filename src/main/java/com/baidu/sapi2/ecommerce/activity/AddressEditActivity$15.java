/*
 * Touch listener for the copy-address field textOcrEt, built like the detail-address listener. It
 * raises isFocusCopyAddrEt so the next keyboard show scrolls the form by half this field's height.
 * During a gesture on textOcrEt it keeps the parent from intercepting until the finger lifts. Its
 * own body returns false, leaving the event to the field.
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

public class AddressEditActivity$15 implements View.OnTouchListener {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Saves the activity reference, unless bit 1 of initContext.flag hands the constructor body to
     * the interceptor.
     */
    public AddressEditActivity$15(AddressEditActivity this$0) {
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
            // A non-null interceptor result decides the return value and skips the focus flag and
            // parent handling.
            InterceptResult result = interceptable.invokeLL(1048576, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Read and cleared by keyBoardShow in AddressEditActivity$13, which then scrolls by half
        // of textOcrEt's height.
        this.this$0.isFocusCopyAddrEt = true;
        ViewParent parent = v.getParent();
        // Until ACTION_UP, the parent is told not to intercept, so dragging scrolls the
        // field's text instead of the page. The up event releases the parent again.
        if (v == this.this$0.textOcrEt && parent != null) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                parent.requestDisallowInterceptTouchEvent(true);
            } else {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        // Not consuming the touch lets the field still place the cursor and scroll its own text.
        return false;
    }
}
