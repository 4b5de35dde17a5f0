/*
 * Reacts to focus changes on a SafeKeyBoardEditText. On losing focus it closes whichever keyboard
 * is in use, unless the field is set to always show it. On gaining focus with the custom keyboard
 * enabled, it hides the system input method and asks the field's scroll view to show the custom
 * keyboard. In both cases the event is then passed on to the field's own focus listener, if one is
 * set.
 */
package com.baidu.fsg.base.widget;

import android.view.View;

import com.baidu.fsg.base.utils.RimGlobalUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class EditTextFocusListener implements View.OnFocusChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SafeKeyBoardEditText editText;

    public EditTextFocusListener(SafeKeyBoardEditText safeKeyBoardEditText) {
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
    public void onFocusChange(View view, boolean hasFocus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(1048576, this, view, hasFocus) == null) {
            if (!hasFocus) {
                // When isAlwaysShow is set, the keyboard stays up after focus leaves. With no
                // scroll view, the field falls back to hiding the system input method.
                if (!this.editText.isAlwaysShow) {
                    if (SafeKeyBoardEditText.accessScrollView(this.editText) != null) {
                        SafeKeyBoardEditText.accessScrollView(this.editText).dismissKeyBoard(this.editText);
                    } else {
                        RimGlobalUtils.hideInputMethod(SafeKeyBoardEditText.accessContext(this.editText), this.editText);
                    }
                }
            } else if (SafeKeyBoardEditText.accessUseSafeKeyBoard(this.editText)) {
                // The system input method is hidden first so that it is not up together with the
                // custom keyboard. The custom keyboard is shown only if a scroll view exists, has
                // window focus and its popup is not already showing, so a repeated focus event
                // does not open it twice.
                RimGlobalUtils.hideInputMethod(SafeKeyBoardEditText.accessContext(this.editText), this.editText);
                if (!(SafeKeyBoardEditText.accessScrollView(this.editText) == null || !SafeKeyBoardEditText.accessScrollView(this.editText).hasWindowFocus() || SafeKeyBoardEditText.accessScrollView(this.editText).isPopupWindowShowing())) {
                    SafeKeyBoardEditText.accessScrollView(this.editText).showKeyBoard(SafeKeyBoardEditText.accessViewGroup(this.editText), this.editText, SafeKeyBoardEditText.accessVisibleView(this.editText));
                }
            }
            // This runs after the keyboard calls in both branches, so the extra listener is called
            // once those calls have been made.
            if (SafeKeyBoardEditText.accessFocusChangeListener(this.editText) != null) {
                SafeKeyBoardEditText.accessFocusChangeListener(this.editText).onMyFocusChange(view, hasFocus);
            }
        }
    }
}
