// Stand-in for the payment/identity UI library (com.baidu.fsg.base): the on-screen digit keyboard.
// Each key carries its text as tag; a tap inserts it at the cursor (TagInsertRunnable), the last
// key deletes.
package com.baidu.fsg.base.widget;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupWindow;

public class SafeKeyBoardPopupWindow extends PopupWindow {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", null};

    public SafeKeyBoardEditText mySafeEditText;
    private View touchView;

    public SafeKeyBoardPopupWindow(Context context) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        for (String key : KEYS) {
            Button button = new Button(context);
            button.setText(key == null ? "⌫" : key);
            button.setTag(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onKey(view);
                }
            });
            button.setOnTouchListener(new PopupTouchListener(this));
            button.setOnFocusChangeListener(new PopupFocusListener(this));
            grid.addView(button);
        }
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onKey(View key) {
        if (mySafeEditText == null) {
            return;
        }
        touchView = key;
        if (key.getTag() != null) {
            if (key.getTag().toString().length() > 0) {
                new TagInsertRunnable(this, key).run();
            }
            return;
        }
        Editable text = mySafeEditText.getText();
        int start = mySafeEditText.getSelectionStart();
        int end = mySafeEditText.getSelectionEnd();
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }

    static void accessOnTouchDown(SafeKeyBoardPopupWindow window) {
        if (window.touchView != null) {
            window.touchView.setPressed(true);
        }
    }

    static void accessOnTouchUp(SafeKeyBoardPopupWindow window) {
        if (window.touchView != null) {
            window.touchView.setPressed(false);
        }
    }

    static View accessTouchView(SafeKeyBoardPopupWindow window) {
        return window.touchView;
    }
}
