/*
 * Lets the back key close the custom keyboard of a SafeKeyBoardEditText. When the custom keyboard
 * is enabled and the scroll view's popup is showing, a back key press dismisses the popup and is
 * consumed, so normal back handling does not also run for it. Any other key, or a back press with
 * no popup showing, returns false and goes on to the view's normal key handling.
 */
package com.baidu.fsg.base.widget;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class EditTextKeyListener implements View.OnKeyListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SafeKeyBoardEditText editText;

    public EditTextKeyListener(SafeKeyBoardEditText safeKeyBoardEditText) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = safeKeyBoardEditText;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.editText = safeKeyBoardEditText;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result from the interceptor replaces this method's result; null falls
            // through to the logic below.
            InterceptResult invokeLIL = interceptable.invokeLIL(1048576, this, view, keyCode, keyEvent);
            if (invokeLIL != null) {
                return invokeLIL.booleanValue;
            }
        }
        // Only the down event is acted on,
        // so the matching up event passes through untouched.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && SafeKeyBoardEditText.accessUseSafeKeyBoard(this.editText)) {
            // Example: a back press while the popup is showing dismisses it and returns true. The
            // next back press, with the popup gone, returns false and is handled normally.
            if (SafeKeyBoardEditText.accessScrollView(this.editText) != null && SafeKeyBoardEditText.accessScrollView(this.editText).isPopupWindowShowing()) {
                SafeKeyBoardEditText.accessScrollView(this.editText).dismissKeyBoard(this.editText);
                return true;
            }
        }
        return false;
    }
}
