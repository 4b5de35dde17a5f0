package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A menu or tip shown in a popup window over a screen: its content is the layout it is made
 * with (mMenul); subclasses make the window and place it.
 */
public class BasePopupMenu implements View.OnTouchListener {

    /** Told whether the list behind the menu is empty. */
    public interface IPopupwindowEmptyListener {
        void onChange(boolean empty);
    }

    /** Told which item of the menu was clicked. */
    public interface IPopupwindowItemClickListener {
        void onPopupwindowItemClicked(View view, long id, int shareTo, int fromWhere);
    }

    /** Told when the menu closes: implement either method (some menus name it onDismiss). */
    public interface PopupWindowDismissListener {
        default void onPopupWindowDismiss() {
            onDismiss();
        }

        default void onDismiss() {
        }
    }

    public Context mContext;
    public View mMenul;
    public PopupWindow mPopupWindow;
    public PopupWindowDismissListener mPopupWindowDismissListener;
    public IPopupwindowItemClickListener mPopwindowItemClickListener;

    public BasePopupMenu(Context context, int layoutId) {
        mContext = context;
        mMenul = LayoutInflater.from(context).inflate(layoutId, null);
        mPopupWindow = createPopupWindow();
        mPopupWindow.setTouchInterceptor(this);
    }

    /** Makes the content from layoutId again, and its window. */
    public void initPopupWindow(int layoutId) {
        mMenul = LayoutInflater.from(mContext).inflate(layoutId, null);
        mPopupWindow = createPopupWindow();
        mPopupWindow.setTouchInterceptor(this);
    }

    /** A focusable window around the content, closed by a touch outside. */
    public PopupWindow createPopupWindow() {
        PopupWindow window = new PopupWindow(mMenul, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopupWindowDismissListener != null) {
                    mPopupWindowDismissListener.onPopupWindowDismiss();
                }
            }
        });
        return window;
    }

    /** Every touch of the window comes here first; a touch outside it closes the menu. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            closePopupWindow();
            return true;
        }
        return false;
    }

    public void setPopupWindowDismissListener(PopupWindowDismissListener listener) {
        mPopupWindowDismissListener = listener;
    }

    public void setPopupwindowItemClickListener(IPopupwindowItemClickListener listener) {
        mPopwindowItemClickListener = listener;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /** Shows the menu under anchor; false when it cannot be shown (already showing). */
    public boolean showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null || mPopupWindow.isShowing() || anchor == null) {
            return false;
        }
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        return true;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void closePopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void closePopupWindowWithoutAnimation() {
        if (mPopupWindow != null) {
            mPopupWindow.setAnimationStyle(0);
        }
        closePopupWindow();
    }

    /** A measure spec for a window dimension: exact for a size, else at most the screen. */
    public static int makeDropDownMeasureSpec(int measureSpec) {
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        if (measureSpec == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(measureSpec, View.MeasureSpec.EXACTLY);
    }
}
