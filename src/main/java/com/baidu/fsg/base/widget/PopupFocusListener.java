/*
 * A focus listener for a SafeKeyBoardPopupWindow whose own body does nothing, so any behaviour
 * comes only from an interceptor installed in $ic.
 */
package com.baidu.fsg.base.widget;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PopupFocusListener implements View.OnFocusChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SafeKeyBoardPopupWindow popupWindow;

    public PopupFocusListener(SafeKeyBoardPopupWindow safeKeyBoardPopupWindow) {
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
    public void onFocusChange(View view, boolean hasFocus) {
        Interceptable interceptable = $ic;
        // When no interceptor is set, or it returns null, the focus change is ignored. Registering
        // this listener then leaves focus behaviour unchanged, and no event is consumed or passed
        // on.
        if (interceptable == null || interceptable.invokeLZ(1048576, this, view, hasFocus) == null) {
            // nothing to do unless a patch intercepts
        }
    }
}
