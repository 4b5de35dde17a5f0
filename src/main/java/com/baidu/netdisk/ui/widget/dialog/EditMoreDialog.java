/*
 * Builds a bottom sheet menu from a MoreDialogBuilder: an optional title or document header, one
 * view per menu item with dividers chosen by the builder's flags, and a cancel button the builder
 * shows or hides. The window is pinned full-width to the bottom before content is set, and the
 * content slides up when the dialog is created. Item clicks, the cancel button and the back press
 * all go through close. close plays a slide-down animation, and only when it ends does it dismiss
 * the dialog and then forward the click to the wrapped listener on the main thread.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.component.base.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 从底部弹出的更多菜单对话框
 */
public class EditMoreDialog extends BottomSheetDialog {
    public View mRootView;
    public Activity mActivity;
    public TextView mCancel;
    public ViewGroup mContentView;

    public EditMoreDialog(@NonNull          Activity activity,
                          final MoreDialogBuilder builder) {
        super(activity, R.style.BaiduNetDiskCompatDialogTheme);

        mActivity = activity;

        // Window attributes are set before the layout is inflated, so the sheet spans the full
        // width and sits at the bottom.
        popWindow();
        setContentView(R.layout.edit_more_dialog);

        mRootView     = findViewById(R.id.edit_more_root);
        mContentView = findViewById(R.id.popup_menu_item_content);

        initCancelButton(builder);

        // Index of the current item, used to detect the last one when choosing its divider.
        int position = 0;
        PopupMenuViewFactory viewFactory = new PopupMenuViewFactory();
        viewFactory.boldTitle = builder.isScrollable();

        // Header
        DialogHeader header = builder.getHeader();
        // A non-empty builder title takes priority over the header. Otherwise the header's count
        // picks a multi-document view for more than one, a single-document view for one, or only
        // its title when the count is zero or less and the title is not empty. Each header form is
        // followed by a divider; the builder title is not.
        if (!TextUtils.isEmpty(builder.getTittle())) {
            mContentView.addView(viewFactory.createTitleView(activity, builder.getTittle()));
        } else if (null != header) {
            if (header.mCount > 1) {
                mContentView.addView(viewFactory.createMultiDocHeaderView(activity, header));
                mContentView.addView(viewFactory.createDividerBetweenItemsView(activity));
            } else if (header.mCount == 1) {
                mContentView.addView(viewFactory.createDocHeaderView(activity, header));
                mContentView.addView(viewFactory.createDividerBetweenItemsView(activity));
            } else {
                if (!TextUtils.isEmpty(header.mTitle)) {
                    mContentView.addView(viewFactory.createTitleView(activity, header.mTitle));
                    mContentView.addView(viewFactory.createDividerBetweenItemsView(activity));
                }
            }
        }


        // Menu item
        for (PopupMenuItem item : builder.getItems()) {
            // Each item's click is wrapped so the dialog animates closed before the item's own
            // listener runs.
            item.boldTitle = builder.isScrollable();
            mContentView.addView(viewFactory.createMenuItemView(activity,
                    item,
                    new DialogClickListener(item.mClickListener)));

            // A highlighted builder puts a divider after every item. Otherwise a highlighted item
            // gets the other divider style. Otherwise only the last item gets a divider, and only
            // when clicks dismiss and the close button is shown, which separates it from that
            // button.
            if (builder.isHighlighted()) {
                mContentView.addView(viewFactory.createDividerBetweenItemsView(activity));
            } else if (item.highlighted) {
                mContentView.addView(viewFactory.createDividerView(activity));
            } else if (position == (builder.getItems().size() - 1)
                    && builder.isDismissOnClick()
                    && builder.isShowCloseButton()) {
                mContentView.addView(viewFactory.createDividerBetweenItemsView(activity));
            }

            ++position;
        }
    }

    private void initCancelButton(final MoreDialogBuilder builder) {
        // With no builder, the cancel view is not looked up and mCancel stays null.
        if (null == builder) {
            return;
        }

        mCancel = this.findViewById(R.id.cancel);
        // The cancel button also closes with the animation before calling the builder's listener,
        // which may be null.
        mCancel.setOnClickListener(new DialogClickListener(builder.getClickListener()));
        if(builder.isShowCloseButton()) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

    private void popWindow() {
        Window window = getWindow();
        if (null == window) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view padding lets the sheet reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        // 窗口属性为空时新建一个
        WindowManager.LayoutParams lp = window.getAttributes();
        if (null == lp) {
            lp = new WindowManager.LayoutParams();
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // A back press animates the sheet away through close instead of dismissing it at once.
        close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the slide-up animation on the root view when the dialog is created.
        mRootView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.pop_slide_from_down_to_top);
        mRootView.setAnimation(animation);
        mRootView.getAnimation().startNow();
    }

    public void close() {
        close(null, null);
    }

    public void close(final View.OnClickListener listener, final View view) {
        // Does nothing unless the activity is alive and the dialog is showing; in those other
        // cases neither the dismiss nor the listener call happens.
        if (null != mActivity
                && !mActivity.isFinishing()
                && isShowing()) {
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.pop_slide_from_top_to_down);
            // Fill-after keeps the root at its slid-out position until dismiss, so it does not
            // jump back into place.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Dismiss and the listener call must run on the main thread, so a callback
                    // that arrives on another thread posts them to the main looper.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // The isShowing check means the forwarded click runs only if the dialog
                        // was still up, and always after dismiss.
                        if (isShowing()) {
                            dismiss();
                            if (listener != null) {
                                listener.onClick(view);
                            }
                        }
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowing()) {
                                    dismiss();
                                    if (listener != null) {
                                        listener.onClick(view);
                                    }
                                }
                            }
                        });
                    }
                }
            });
            // Clearing any running animation first lets the slide-down start on the view right
            // away.
            mRootView.clearAnimation();
            mRootView.startAnimation(animation);
        }
    }

    /**
     * Holds back a click on a menu item or the cancel button until the close animation ends, then
     * passes the same view to the wrapped listener.
     */
    private class DialogClickListener implements View.OnClickListener {
        public View.OnClickListener clickListener;

        public DialogClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            close(clickListener, v);
        }
    }
}
