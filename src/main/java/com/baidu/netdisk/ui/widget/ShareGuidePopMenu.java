/*
 * Shows a guide tip in a popup placed relative to an anchor view, either beside it toward the
 * right of the screen or centered near the bottom. Placement waits for the anchor's next pre-draw
 * pass, when its size and screen position are known. mHasGetSize lets only the first show call on
 * an instance display the popup. That call stores the anchor in mCurrentRelativeView, which touch
 * handling then uses to pass touches over the anchor on to the listener before the base class
 * handles them.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.netdisk.component.base.R;

public class ShareGuidePopMenu extends BasePopupMenu {

    public static final String TAG = "ShareGuidePopMenu";
    public boolean mHasGetSize = false;
    public View mCurrentRelativeView;
    public ShareGuideTipsClickListener mListener;
    public WindowManager mWindowManager;
    public int mOffsetX = 5;
    /**
     * Field initializers run after the superclass constructor returns, so mMenul must already be
     * set by BasePopupMenu at that point.
     */
    public View mRootView = mMenul.findViewById(R.id.show_content_view);

    public ShareGuidePopMenu(Context context, int backgroundResId) {
        super(context, R.layout.cloudp2p_share_guide_view);
        final ImageView backgroundImage = (ImageView) mMenul.findViewById(R.id.show_content_image);
        backgroundImage.setBackgroundResource(backgroundResId);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public PopupWindow createPopupWindow() {
        return new PopupWindow(mMenul, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showScreenRight(final View view) {
        ViewTreeObserver obs = view.getViewTreeObserver();
        obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // After the first show on this instance, later calls only remove their listener
                // and never show again.
                if (!mHasGetSize) {
                    mCurrentRelativeView = view;
                    mHasGetSize = true;
                    // 获取视图在屏幕中的坐标
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // With Gravity.RIGHT, x is measured from the screen's right edge, and this
                    // reduces to displayWidth - location[0] - mOffsetX. Example: width 1080, left 900
                    // and offset 5 give 175, so the popup's right edge covers the anchor by mOffsetX.
                    int right = mWindowManager.getDefaultDisplay().getWidth() - (location[0] + view.getWidth()) + view.getWidth() - mOffsetX;
                    // The result is negative when the popup is taller than the anchor. Halving it
                    // centers the popup vertically on the anchor: an anchor 100 high and a popup
                    // 60 high give 40, which places the popup 20 below the anchor's top.
                    int top = view.getHeight() - getRootMeasuredHeight();
                    showAtLocation(view, Gravity.RIGHT | Gravity.TOP, right, location[1] + top/2);
                }
                // The listener is removed after a single pass. Returning false cancels the current
                // draw pass.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }

        });
    }

    public void showScreenBottom(final View view) {
        ViewTreeObserver obs = view.getViewTreeObserver();
        obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!mHasGetSize) {
                    mCurrentRelativeView = view;
                    mHasGetSize = true;
                    // With Gravity.BOTTOM the y offset counts up from the bottom edge, so the
                    // popup is centered horizontally and raised by the anchor's height.
                    showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, view.getHeight());
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }

        });
    }

    private void measuredRootView() {
        // Resetting to wrap-content and measuring with UNSPECIFIED specs gives the content's
        // natural size. The measurement is redone on every size query.
        mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
    public int getRootMeasuredHeight() {
        measuredRootView();
        return mRootView.getMeasuredHeight();
    }

    public int getRootMeasuredWidth() {
        measuredRootView();
        return mRootView.getMeasuredWidth();
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public void setTipsClickListener(ShareGuideTipsClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch coordinates are relative to the popup content, and isTransferClickListener
        // converts them to screen coordinates before comparing.
        if (isTransferClickListener((int) event.getX(), (int) event.getY())) {
            if (mListener != null) {
                mListener.onClickTipsRelativeView(0);
            }
        }
        // The base touch handling still runs after the listener has been notified.
        return super.onTouch(v, event);
    }

    private boolean isTransferClickListener(int touchX, int touchY) {
        if (mCurrentRelativeView != null) {
            int[] location = new int[2];
            mMenul.getLocationOnScreen(location);
            int x = location[0] + touchX;
            int y = location[1] + touchY;
            int[] location1 = new int[2];
            mCurrentRelativeView.getLocationOnScreen(location1);
            // A hit needs to be right of the anchor's left edge and strictly inside its vertical
            // span. No right-hand limit is checked.
            return (x > location1[0] && y > location1[1] && y < location1[1]+ mCurrentRelativeView.getHeight());
        }
        return false;
    }

    public interface ShareGuideTipsClickListener {
        /** 有些控件被覆盖住了，但是点击是透过该PopWindow的事件传达到这些view上面 */
        void onClickTipsRelativeView(int position);
    }
}
