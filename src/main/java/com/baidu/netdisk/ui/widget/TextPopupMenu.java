/*
 * A text guide popup that is placed relative to an anchor view, with an optional pointer section
 * whose text depends on a config flag. Every show method waits for the anchor's next pre-draw pass
 * before showing, so the anchor already has a size. mHasGetSize is shared by all of them: once one
 * listener has shown the popup, any later listener removes itself without showing again.
 * showScreenBelow also closes the popup five seconds after showing it, while
 * showScreenBelowWithoutClose leaves it open. An optional IWindowChecker can hold the show back
 * frame by frame and is told when the popup appears.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;

public class TextPopupMenu extends BasePopupMenu {

    public static final String TAG = "TextGuidePopMenu";
    /**
     * Set true by the first pre-draw listener that shows the popup; while it is true, the other
     * listeners skip showing.
     */
    public boolean mHasGetSize = false;

    public boolean mClickOkDismiss = false;

    /**
     * With isImgTop the pointer section is shown, and its text is replaced when
     * "album_video_diff_open" is on. Otherwise the section is hidden and a dismiss callback is
     * registered.
     */
    public TextPopupMenu(Context context, boolean isImgTop, final IGuideClickListener listener) {
        super(context, R.layout.text_popup_layout);
        View root = mMenul.findViewById(R.id.root_layout);
        View img1 = root.findViewById(R.id.point_root_layout);
        if (isImgTop) {
            img1.setVisibility(View.VISIBLE);
            TextView view = (TextView) root.findViewById(R.id.point_text_1);
            if (PersonalConfig.getInstance().getBoolean("album_video_diff_open")) {
                view.setText(R.string.back_filelist_browse);
            }
        } else {
            img1.setVisibility(View.GONE);
            // Only this variant reports dismissal to the listener, which may be null.
            this.setPopupWindowDismissListener(new PopupWindowDismissListener() {
                @Override
                public void onDismiss() {
                    DebugLog.d(TAG, "dismiss for false");
                    if (listener != null) {
                        listener.onClickClose();
                    }
                }
            });
        }
    }

    public void showLeftScreenBelow(View anchorView) {
        // The popup's left edge lines up with the anchor's left edge, 5dp below it.
        showScreenBelow(anchorView, 0,
                (int) mContext.getResources().getDimension(R.dimen.dimen_5dp), false, null);
    }

    public void showRightScreenBelow(View anchorView) {
        // Measures the content first because the popup's width isn't known before it is shown. The
        // negative width plus the anchor width added later aligns right edges: for an anchor 200px
        // wide and a popup 120px wide, x = -120 + 200 = 80, so the popup spans 80 to 200.
        View contentView = mPopupWindow.getContentView();
        contentView.measure(
                makeDropDownMeasureSpec(mPopupWindow.getWidth()),
                makeDropDownMeasureSpec(mPopupWindow.getHeight()));
        showScreenBelow(anchorView, -contentView.getMeasuredWidth(),
                (int) mContext.getResources().getDimension(R.dimen.dimen_5dp), true, null);
    }

    public void showScreenBelow(final View anchor, final int xOffset, final int yOffset, final boolean isRight, final IWindowChecker checker) {
        if (anchor == null) {
            return;
        }
        ViewTreeObserver observer = anchor.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning false cancels this frame's draw and keeps the listener, so the check
                // repeats on each pre-draw until the checker is ready.
                if (checker != null && !checker.isReadyToShow()) {
                    return false;
                }
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    if (isRight) {
                        // Adding the anchor width makes xOffset count from the anchor's right
                        // edge.
                        showAsDropDown(anchor, xOffset + anchor.getWidth(), yOffset);
                    } else {
                        showAsDropDown(anchor, xOffset, yOffset);
                    }
                    if (checker != null) {
                        checker.onPopupShown();
                    }
                    // Removes the listener so the show happens once; this frame's draw is still
                    // skipped by the false below.
                    anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                    // dismiss automatically after five seconds
                    anchor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closePopupWindow();
                        }
                    }, 5 * 1000);
                } else {
                    // An earlier call has already shown the popup, so this listener drops itself
                    // and lets the frame draw.
                    anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Follows the same flow as showScreenBelow, but without a null check, a right-edge option or a
     * timed close. The anchor must be non-null, and the popup stays open until dismissed
     * elsewhere.
     */
    public void showScreenBelowWithoutClose(final View anchor, final int xOffset, final int yOffset, final IWindowChecker checker) {
        ViewTreeObserver observer = anchor.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (checker != null && !checker.isReadyToShow()) {
                    return false;
                }
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    showAsDropDown(anchor, xOffset, yOffset);
                    if (checker != null) {
                        checker.onPopupShown();
                    }
                    anchor.getViewTreeObserver().removeOnPreDrawListener(this);

                } else {
                    anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                return false;
            }
        });
    }

    public void showScreenBottom(final View anchor) {
        ViewTreeObserver observer = anchor.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    // With BOTTOM gravity the y offset counts up from the window's bottom edge, so
                    // the popup sits centred, raised by the anchor's height.
                    showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight());
                }
                // Unlike the other show methods, the listener is removed after the first pre-draw
                // whether or not it showed anything.
                anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * isReadyToShow is asked on each pre-draw until it returns true, and onPopupShown is called
     * right after showAsDropDown.
     */
    public interface IWindowChecker {

        public boolean isReadyToShow();

        public void onPopupShown();
    }

    /**
     * Above API level M, builds a wrap-content window around mMenul directly; otherwise it uses
     * the base class's window.
     */
    @Override
    public PopupWindow createPopupWindow() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            PopupWindow popupWindow = new PopupWindow(mMenul, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return popupWindow;
        } else {
            return super.createPopupWindow();
        }
    }

}
