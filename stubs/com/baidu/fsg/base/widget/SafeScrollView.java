// Stand-in for the payment/identity UI library (com.baidu.fsg.base): the scroll view that hosts a
// SafeKeyBoardEditText and scrolls it above the on-screen keyboard.
package com.baidu.fsg.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ScrollView;

public class SafeScrollView extends ScrollView {
    private final Context context;
    private final SafeKeyBoardUtil keyBoardUtil = new SafeKeyBoardUtil();
    private SafeKeyBoardEditText editText;
    private int keyBoardHeight;

    public SafeScrollView(Context context) {
        this(context, null);
    }

    public SafeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void showKeyBoard(ViewGroup viewGroup, SafeKeyBoardEditText editText, View visibleView) {
        this.editText = editText;
        post(new ScrollShowRunnable(this));
    }

    public void dismissKeyBoard(SafeKeyBoardEditText editText) {
        keyBoardUtil.hideSoftKeyBoard();
        keyBoardHeight = 0;
    }

    public boolean isPopupWindowShowing() {
        return keyBoardUtil.mPopupWindow != null && keyBoardUtil.mPopupWindow.isShowing();
    }

    /** The keyboard is up: its height is kept free below the content. */
    public void notifyShowKeyBoard(int height) {
        keyBoardHeight = height;
    }

    public int getKeyBoardHeight() {
        return keyBoardHeight;
    }

    static Context accessContext(SafeScrollView view) {
        return view.context;
    }

    static SafeKeyBoardEditText accessEditText(SafeScrollView view) {
        return view.editText;
    }

    static SafeKeyBoardUtil accessKeyBoardUtil(SafeScrollView view) {
        return view.keyBoardUtil;
    }
}
