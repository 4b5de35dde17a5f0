/*
 * Builds a guide popup from one shared layout and shows one of three panels: a third "point"
 * panel, a first "point" panel, or a text panel. The constructor picks the panel and wires its
 * close and OK buttons, and the show methods defer display to the anchor view's next pre-draw so
 * the anchor is laid out first. The two flags are shared by all handlers of one instance: one
 * makes the popup show at most once, and the other tells a dismissal via OK apart from any other
 * dismissal.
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

public class TextGuidePopMenu extends BasePopupMenu {
    public static final String TAG = "TextGuidePopMenu";
    /**
     * Set by whichever show method displays the popup first and never cleared here, so later show
     * calls on the same instance do nothing.
     */
    public boolean mHasGetSize = false;
    /**
     * Set only by the OK button. It is never reset, so a dismissal after OK is never reported as a
     * close.
     */
    public boolean mClickOkDismiss = false;

    /**
     * Shows only the third point panel. Its close button just closes the popup. This constructor
     * installs no dismiss listener, so listener.onClickClose is never called from here.
     */
    public TextGuidePopMenu(final Context context, final IGuideClickListener listener) {
        super(context, R.layout.text_guide_layout);
        View view = mMenul.findViewById(R.id.root_layout);
        View point = view.findViewById(R.id.point_root_layout);
        View textLayout = view.findViewById(R.id.all_normal_root_layout);
        View point_3 = view.findViewById(R.id.point_root_layout3);

        point.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        point_3.setVisibility(View.VISIBLE);

        View close_view_3 = view.findViewById(R.id.point_cancel_3);
        close_view_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        View ok_view = view.findViewById(R.id.sure_view);
        ok_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before closing so that any dismiss callback fired during the
                // close already sees that OK was pressed.
                mClickOkDismiss = true;
                closePopupWindow();
                if (null != listener) {
                    listener.onClickGuide();
                }
            }
        });
    }

    /**
     * When point is true, the first point panel is shown and no close callback is wired. When it
     * is false, the text panel is shown and every dismissal not caused by OK is reported as a
     * close.
     */
    public TextGuidePopMenu(final Context context, final boolean point, final IGuideClickListener listener) {
        super(context, R.layout.text_guide_layout);
        View view = mMenul.findViewById(R.id.root_layout);
        View pointView = view.findViewById(R.id.point_root_layout);
        View textView = view.findViewById(R.id.all_normal_root_layout);
        if (point) {
            pointView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // When this remote config switch is on, the first point label is replaced with a
            // different string.
            if (PersonalConfig.getInstance().getBoolean("album_video_diff_open")) {
                TextView pointText = (TextView)view.findViewById(R.id.point_text_1);
                pointText.setText(R.string.back_property_file_browse);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            pointView.setVisibility(View.GONE);
            // Fires for any dismissal, including the close button and the auto-close timer.
            // onClickClose is skipped only when OK set the flag first.
            setPopupWindowDismissListener(new PopupWindowDismissListener() {
                @Override
                public void onDismiss() {
                    DebugLog.d(TAG, "dismiss for " + mClickOkDismiss);
                    if (!mClickOkDismiss) {
                        if (null != listener) {
                            listener.onClickClose();
                        }
                    }
                }
            });
        }
        View close_view = view.findViewById(R.id.close_view);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });

        View ok_view = view.findViewById(R.id.sure_view);
        ok_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before closePopupWindow. If it were set after, the dismiss
                // listener above would also call onClickClose for an OK click.
                mClickOkDismiss = true;
                closePopupWindow();
                if (null != listener) {
                    listener.onClickGuide();
                }
            }
        });
    }

    /**
     * Shows the popup below the view on its next pre-draw and closes it after five seconds.
     */
    public void showScreenBelow(final View view) {
        // Adds a 5dp vertical gap below the anchor and uses no checker.
        showScreenBelow(view, 0, (int) (mContext.getResources().getDimension(R.dimen.dimen_5dp)), null);
    }

    /**
     * Shows the popup below the view on its next pre-draw and closes it after five seconds.
     */
    public void showScreenBelow(final View view, final int offsetX, final int offsetY, final IWindowChecker checker) {
        // A null anchor is ignored here. The other two show methods do not check for null.
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // When the checker refuses, the listener stays registered and the draw is
                // cancelled, so the check is repeated on each later pre-draw until it passes.
                if (checker != null && !checker.canShow()) {
                    return false;
                }
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    showAsDropDown(view, offsetX, offsetY);
                    if (checker != null) {
                        checker.onShown();
                    }
                    // Posted on the anchor, so it runs on its UI thread 5000 ms after showing,
                    // whether or not the user has already closed the popup.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closePopupWindow();
                        }
                    }, 5000);
                }
                // Removed after the first pass that reaches this point, so the listener runs only
                // once. Returning false cancels this frame's draw, and the view draws again on the
                // next frame.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Shows the popup below the view on its next pre-draw without closing it automatically.
     */
    public void showScreenBelowWithoutClose(final View view, final int offsetX, final int offsetY, final IWindowChecker checker) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if(checker != null && !checker.canShow()) {
                    return false;
                }
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    showAsDropDown(view, offsetX, offsetY);
                    if (checker != null) {
                        checker.onShown();
                    }
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Shows the popup at the bottom of the screen on the view's next pre-draw.
     */
    public void showScreenBottom(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    // With bottom gravity, a y of view.getHeight() lifts the popup above the
                    // screen bottom by the anchor's height. For example, a 120px anchor puts the
                    // popup 120px up.
                    showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, view.getHeight());
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public PopupWindow createPopupWindow() {
        // On API levels above M, the window spans the full screen width and wraps its height.
        // Older versions use the base class's window.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // PopupWindow 设置全屏宽度
            return new PopupWindow(mMenul, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            return super.createPopupWindow();
        }
    }

    /**
     * popwind Checker
     */
    public static interface IWindowChecker {
        /**
         * can show popwindow or not.
         */
        boolean canShow();

        /**
         * popwindow is shown
         */
        void onShown();
    }
}
