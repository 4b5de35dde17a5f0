// Stand-in for the payment/identity UI library (com.baidu.fsg.base): shows and hides the
// on-screen keyboard and scrolls the edited view above it.
package com.baidu.fsg.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class SafeKeyBoardUtil {
    public SafeKeyBoardPopupWindow mPopupWindow;
    private Context context;
    private ViewGroup rootView;
    private SafeScrollView scrollView;
    private SafeKeyBoardEditText editText;
    private View targetView;
    private int keyBoardHeight;
    private int screenHeight;
    private int scrollOffset;

    public void init(Context context, ViewGroup rootView, SafeScrollView scrollView) {
        this.context = context;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public void showSoftKeyBoard(SafeKeyBoardEditText editText, View visibleView) {
        this.editText = editText;
        this.targetView = visibleView != null ? visibleView : editText;
        if (mPopupWindow == null) {
            mPopupWindow = new SafeKeyBoardPopupWindow(context);
        }
        mPopupWindow.mySafeEditText = editText;
        if (!mPopupWindow.isShowing()) {
            View anchor = rootView != null ? rootView : scrollView;
            mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
        scrollView.post(new PopupCheckRunnable(this));
    }

    public void hideSoftKeyBoard() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (scrollView != null && scrollOffset > 0) {
            scrollView.smoothScrollBy(0, -scrollOffset);
        }
        scrollOffset = 0;
    }

    private void onKeyBoardShown() {
        View content = mPopupWindow.getContentView();
        keyBoardHeight = content.getHeight() > 0 ? content.getHeight() : content.getMeasuredHeight();
        scrollView.post(new ShowKeyBoardRunnable(this));
    }

    static void accessOnKeyBoardShown(SafeKeyBoardUtil util) {
        util.onKeyBoardShown();
    }

    static SafeScrollView accessScrollView(SafeKeyBoardUtil util) {
        return util.scrollView;
    }

    static SafeKeyBoardEditText accessEditText(SafeKeyBoardUtil util) {
        return util.editText;
    }

    static View accessTargetView(SafeKeyBoardUtil util) {
        return util.targetView;
    }

    static int accessKeyBoardHeight(SafeKeyBoardUtil util) {
        return util.keyBoardHeight;
    }

    static int accessScreenHeight(SafeKeyBoardUtil util) {
        return util.screenHeight;
    }

    static int accessScrollOffset(SafeKeyBoardUtil util) {
        return util.scrollOffset;
    }

    static void accessSetScrollOffset(SafeKeyBoardUtil util, int offset) {
        util.scrollOffset = offset;
    }
}
