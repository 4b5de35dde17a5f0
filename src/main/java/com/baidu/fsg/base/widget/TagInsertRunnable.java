/*
 * Types one key of the custom keyboard into the popup window's edit text. It takes the text from
 * the anchor view's tag and writes it at the cursor, replacing the selected range if there is one.
 * After the edit, the cursor is placed right after the new text. The popup window and key view are
 * given at construction and read each time the task runs.
 */
package com.baidu.fsg.base.widget;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class TagInsertRunnable implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SafeKeyBoardPopupWindow popupWindow;
    /**
     * This is the key's view, and the toString() of its tag is the text inserted, so the view must
     * carry a non-null tag.
     */
    public View anchorView;

    public TagInsertRunnable(SafeKeyBoardPopupWindow safeKeyBoardPopupWindow, View view) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = safeKeyBoardPopupWindow;
            args[1] = view;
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
        this.anchorView = view;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            int selectionStart = popupWindow.mySafeEditText.getSelectionStart();
            int selectionEnd = popupWindow.mySafeEditText.getSelectionEnd();
            Editable text = popupWindow.mySafeEditText.getText();
            // A negative start means the field has no cursor or selection, and then nothing is
            // inserted.
            if (selectionStart >= 0) {
                // insert the key's tag text, replacing any selected range
                if (selectionStart < selectionEnd) {
                    // Example: "abcdef" with 2..5 selected and tag "9" becomes "ab9f", and the
                    // cursor ends at min(4, 2 + 1) = 3, right after the 9.
                    text.replace(selectionStart, selectionEnd, anchorView.getTag().toString(), 0, anchorView.getTag().toString().length());
                } else if (selectionStart == selectionEnd) {
                    // With only a cursor, the tag is inserted at it. For example, cursor 1 in "ab"
                    // with tag "7" gives "a7b" and leaves the cursor at 2.
                    text.replace(selectionStart, selectionStart, anchorView.getTag().toString(), 0,
                            anchorView.getTag().toString().length());
                } else {
                    // A start past the end, as with a selection made backwards, is replaced from
                    // end to start so that replace receives its bounds in order.
                    text.replace(selectionEnd, selectionStart, anchorView.getTag().toString(), 0, anchorView.getTag().toString().length());
                    int newSelection = popupWindow.mySafeEditText.getSelectionEnd() + anchorView.getTag().toString().length();
                    if (newSelection >= 0 && newSelection <= popupWindow.mySafeEditText.getText().toString().length()) {
                        Selection.setSelection(popupWindow.mySafeEditText.getEditableText(), newSelection);
                    }
                }
                // Every branch ends with the cursor just after the inserted text, overriding any earlier
                // placement; a text filter that cut the insert keeps it within the text.
                Selection.setSelection(text, Math.min(text.length(), Math.min(selectionStart, selectionEnd) + anchorView.getTag().toString().length()));
            }
        }
    }
}
