/*
 * Passes touches on a keyboard popup view to its SafeKeyBoardPopupWindow. A press calls
 * accessOnTouchDown and a release calls accessOnTouchUp. A move once the touch view is no longer
 * pressed also calls accessOnTouchUp. Apart from an interceptor result it returns false, so the
 * view's own touch handling still runs after it.
 */
package com.baidu.fsg.base.widget;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PopupTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SafeKeyBoardPopupWindow popupWindow;

    public PopupTouchListener(SafeKeyBoardPopupWindow safeKeyBoardPopupWindow) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = safeKeyBoardPopupWindow;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.popupWindow = safeKeyBoardPopupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048576, this, view, motionEvent);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        // getAction() is compared as a whole value, so multi-touch events that carry pointer-index
        // bits match none of these branches.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            SafeKeyBoardPopupWindow.accessOnTouchDown(popupWindow);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            SafeKeyBoardPopupWindow.accessOnTouchUp(popupWindow);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && !SafeKeyBoardPopupWindow.accessTouchView(popupWindow).isPressed()) {
            SafeKeyBoardPopupWindow.accessOnTouchUp(popupWindow);
        }
        return false;
    }
}
