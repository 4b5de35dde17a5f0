/*
 * Shows a text bubble with a close button and an arrow inside a target view, pointing at an anchor
 * view inside that target. show() defers work to the target's next global layout, when measured
 * sizes exist. On that pass the target is swapped in its parent for a FrameLayout wrapper that
 * holds the target plus the inflated tip. hide() reverses this. Several ToolTip instances can
 * share one wrapper through a ToolTipTag kept in the target's view tag, which counts the tips
 * currently added to it.
 */
package com.baidu.netdisk.ui.widget.tooltip;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.widget.ClickThrottle;

/**
 * Registers itself with the inflated tip's root layout, so an orientation change re-measures and
 * re-places the existing tip instead of inflating a new one.
 */
public class ToolTip implements ToolTipRelativeLayout.OnConfigurationChangedListener {
    private static final String TAG = "ToolTip";

    /**
     * Becomes true as soon as show() queues its layout listener, before any view is added, so
     * hide() must check for a still-pending listener.
     */
    private boolean mIsShow;
    private ClickThrottle mClickFilter;
    private View mTarget;
    private View mAnchor;
    private FrameLayout mWrapper;
    private int mTargetWidth;
    /**
     * Holds the anchor's left edge relative to its parent, not the target's; mTargetWidth likewise
     * holds the anchor's measured width.
     */
    private int mTargetLeft;
    private LayoutParams mTargetLayoutParams;
    private int mTipHeight;
    private int mTipX; // tip's left(x) coordinate
    private OnTextViewAttach mTextViewAttachListener;
    /**
     * May be overwritten by positionTip() with the negative tip height, and the new value then
     * stays for later positioning.
     */
    private int mYOffset;
    private View mBottomView;
    private ViewTreeObserver.OnGlobalLayoutListener mPendingLayoutListener;

    /**
     * Both constants are combined directly with pixel positions from getLeft() and
     * getMeasuredWidth(), without density scaling.
     */
    private static final int PADDING = 75;
    static final int ARROW_MARGIN = 26;
    private ImageView mArrow;
    /**
     * Half the tip width minus this value gives the arrow's left margin.
     */
    private int mArrowWidth;

    private CharSequence mText;
    private View mTipView;
    private RelativeLayout mContentLayout;
    private TextView mTextView;
    private ImageButton mCloseButton;

    private OnCloseButtonClickListener mCloseListener;
    private OnToolTipClickListener mClickListener;

    public ToolTip(View target, View anchor) {
        mIsShow = false;
        mArrowWidth = 50;
        mClickFilter = new ClickThrottle();

        mTarget = target;
        mAnchor = anchor;
    }

    public ToolTip setText(CharSequence text) {
        mText = text;
        return this;
    }

    public ToolTip setOnCloseButtonClickListener(OnCloseButtonClickListener listener) {
        mCloseListener = listener;
        return this;
    }

    public ToolTip setOnToolTipClickListener(OnToolTipClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public ToolTip setOnTextViewAttachListener(OnTextViewAttach listener) {
        mTextViewAttachListener = listener;
        return this;
    }

    /**
     * Ignored when a bottom view is set, because positionTip() then places the tip at that view's
     * bottom.
     */
    public ToolTip setYOffset(int yOffset) {
        mYOffset = yOffset;
        return this;
    }

    public ToolTip setBottomView(View bottomView) {
        mBottomView = bottomView;
        return this;
    }

    @UiThread
    public void hide() {
        if (mIsShow) {
            // If the first layout pass has not run yet, nothing was wrapped or inflated, so
            // removing the listener is the whole undo.
            if (mPendingLayoutListener != null) {
                TooltipViewUtil.removeGlobalLayoutListener(mTarget, mPendingLayoutListener);
                mPendingLayoutListener = null;
                mIsShow = false;
                return;
            }
            // root view is a wrapper, parent is main view which showing tip
            if (mTarget.getTag() != null && mTarget.getTag() instanceof ToolTipTag) {
                ToolTipTag tag = (ToolTipTag) mTarget.getTag();
                // Other tips still live in the shared wrapper, so only this tip's view is removed
                // and the count goes down.
                if (tag.mCount > 1) {
                    ViewGroup parent = (ViewGroup) mWrapper.getParent();
                    mWrapper.removeView(mTipView);
                    parent.invalidate();
                    tag.mCount--;
                    DebugLog.d(TAG, "hide count :" + tag.mCount);
                    mTarget.setTag(tag);
                } else {
                    ViewGroup parent = (ViewGroup) mWrapper.getParent();
                    // The last tip restores the target at the wrapper's index with its saved
                    // layout params and clears the tag, undoing wrapTarget().
                    int index = parent.indexOfChild(mWrapper);
                    mTarget.setTag(null);
                    mWrapper.removeView(mTarget);
                    parent.removeView(mWrapper);
                    parent.addView(mTarget, index, mTargetLayoutParams);
                    parent.invalidate();
                }
                // Called for every hide of a shown tip, not only close-button clicks, because tip
                // clicks also end in hide().
                if (mCloseListener != null) {
                    mCloseListener.onCloseButtonClick();
                }
            }
            mIsShow = false;
        }

    }

    @UiThread
    public void show() {
        if (mIsShow) {
            return;
        }
        // Null or empty text shows nothing and leaves the flag false.
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        mIsShow = true;

        mPendingLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Context context = mTarget.getContext();
                ToolTipTag tag;
                // A tag means another tip already wrapped this target, so its wrapper and the
                // target's original params are reused instead of wrapping twice.
                if (mTarget.getTag() != null && mTarget.getTag() instanceof ToolTipTag) {
                    tag = (ToolTipTag) mTarget.getTag();
                    mTargetLayoutParams = tag.mSavedLayoutParams;
                    mWrapper = tag.mSavedWrapper;
                } else {
                    tag = new ToolTipTag();
                    wrapTarget(context);
                    tag.mSavedLayoutParams = mTargetLayoutParams;
                    tag.mSavedWrapper = mWrapper;
                }

                inflateTip(context);
                computeTipWidth();

                mWrapper.addView(mTipView);
                positionTip();

                // Runs once: the listener removes itself after the tip is placed.
                TooltipViewUtil.removeGlobalLayoutListener(mTarget, this);
                mPendingLayoutListener = null;

                // Count is bumped only after the tip is really added, matching the decrement in
                // hide().
                tag.mCount++;
                DebugLog.d(TAG, "add count :" + tag.mCount);
                mTarget.setTag(tag);
                ViewGroup parent = (ViewGroup) mWrapper.getParent();
                parent.invalidate();
            }
        };
        mTarget.getViewTreeObserver().addOnGlobalLayoutListener(mPendingLayoutListener);
    }

    public boolean isShowing() {
        return mIsShow;
    }

    /**
     * Worked example: target width 1000, anchor left 100, anchor width 200. Centre 200 < 500, so
     * the tip goes left and starts at 900 + 26 − 75 = 851, under the cap 1000 − 75 − 26 = 899.
     * With text 300 and button 60, text max is 851 − 60 − 75 = 716, so the content becomes 360 and
     * the tip 362. X = 100 + 75 + 100 − 181 = 94, and the arrow margin is 181 − 50 = 131.
     */
    private void computeTipWidth() {
        /*
        If the anchor's center lies in the left half of mTarget, the tip width starts as
        (mTarget.getMeasuredWidth() - mAnchor.getLeft()) + ARROW_MARGIN - PADDING,
        otherwise as
        mAnchor.getLeft() + mTargetWidth + ARROW_MARGIN - PADDING.
        The width is then capped so that the tip stays inside the right edge.
         */

        int width = mTarget.getMeasuredWidth();
        mTargetLeft = mAnchor.getLeft();
        mAnchor.getRight();
        mTargetWidth = mAnchor.getMeasuredWidth();
        // Compares the anchor's centre to the target's centre to pick which side the width is
        // measured from.
        final boolean showAtLeft = (mTargetLeft + mTargetWidth / 2) < (width / 2);

        int tipWidth;
        if (showAtLeft) {
            tipWidth = (width - mTargetLeft) + ARROW_MARGIN - PADDING;
        } else {
            int tempWidth = mTargetLeft + mTargetWidth + ARROW_MARGIN - PADDING;
            tipWidth = tempWidth;
        }
        //  使宽度不能超过右边界
        int maxTipWidth = width - PADDING - ARROW_MARGIN;
        if (tipWidth > maxTipWidth) {
            tipWidth = maxTipWidth;
        }
        // 在TextView没赋宽度的时候，TextView的宽度应该是文本的宽度
        final int textWidth = TooltipViewUtil.getMeasuredSizeWithMargins(mTextView)[0];
        // The text width is read before setViewWidth below, so it is the width the text asked for,
        // not the capped one.
        final int buttonWidth = TooltipViewUtil.getMeasuredSizeWithMargins(mCloseButton)[0];
        //计算文本框的最大宽度 = tipWidth-关闭按钮宽度-PADDING;
        int textMaxWidth = tipWidth - buttonWidth - PADDING;
        DebugLog.d(TAG, "计算文本框的最大宽度 = " + textMaxWidth);
        TooltipViewUtil.setViewWidth(mTextView, textMaxWidth);
        // Short text shrinks the tip to text plus button; otherwise the tip keeps its computed
        // width and the text view is limited to textMaxWidth.
        if (textWidth < textMaxWidth) {
            float contentWidth = Math.min(textWidth + buttonWidth, textMaxWidth);
            TooltipViewUtil.setViewWidth(mContentLayout, contentWidth);
            tipWidth = (int) contentWidth + 2;
        }

        if (showAtLeft) {
            mTipX = mTargetLeft + PADDING + mTargetWidth / 2 - tipWidth / 2;

            // A negative x is replaced by PADDING, not 0, keeping a margin from the left edge.
            if (mTipX < 0) {
                mTipX = PADDING;
            }
            int tipRight = mTipX + tipWidth;
        } else {
            // tipRight is tip's right
            int tipRight = mTargetLeft + PADDING + mTargetWidth / 2 + tipWidth / 2;

            // Keeps the tip's right edge at least PADDING inside the target, then derives the left
            // edge from it.
            boolean rightOfScreen = tipRight > width;
            if (rightOfScreen) {
                tipRight = width - PADDING;
            }

            mTipX = tipRight - tipWidth;

            if (mTipX < 0) {
                mTipX = PADDING;
            }
        }

        DebugLog.d(TAG, "tip宽度" + tipWidth);
        com.baidu.netdisk.ui.widget.tooltip.TooltipViewUtil.setViewWidth(mTipView, tipWidth);

        // 拿到了tip的高度
        int[] childSize = com.baidu.netdisk.ui.widget.tooltip.TooltipViewUtil.getMeasuredSizeWithMargins(mTipView);
        // The height is read after the width is set, so wrapped text lines are counted;
        // positionTip() relies on it.
        mTipHeight = childSize[1];
        int leftMargin = tipWidth / 2 - mArrowWidth;
        com.baidu.netdisk.ui.widget.tooltip.TooltipViewUtil.setViewMargins(mArrow, leftMargin, 0, 0, 0);
        DebugLog.d(TAG, "计算箭头指向 " + leftMargin);
    }

    private void positionTip() {
        int y;
        com.baidu.netdisk.ui.widget.tooltip.TooltipViewUtil.setViewX(mTipView, mTipX);
        // A bottom view takes priority and pins the tip's top to that view's bottom.
        if (mBottomView != null) {
            com.baidu.netdisk.ui.widget.tooltip.TooltipViewUtil.setViewY(mTipView, mBottomView.getBottom());
        } else {
            int distance = mTarget.getBottom() - mAnchor.getBottom();
            // Too little room below the anchor flips the tip up. For example, target bottom 800,
            // anchor bottom 750, tip height 120 gives distance 50, so y = 750 − 120 = 630 and the
            // tip ends at the anchor's bottom.
            if (distance < mTipHeight) {
                mYOffset = -mTipHeight;
            }
            y = mAnchor.getBottom() + mYOffset;
            com.baidu.netdisk.ui.widget.tooltip.TooltipViewUtil.setViewY(mTipView, y);
        }
    }

    /**
     * The target must be removed from its parent before it is added to the wrapper, since a view
     * can have only one parent; the wrapper then takes the target's old index and params.
     */
    private void wrapTarget(Context context) {
        mWrapper = new FrameLayout(context);
        mTargetLayoutParams = mTarget.getLayoutParams();
        ViewGroup parent = (ViewGroup) mTarget.getParent();
        int index = parent.indexOfChild(mTarget);
        parent.removeView(mTarget);
        mWrapper.addView(mTarget);
        parent.addView(mWrapper, index, mTargetLayoutParams);
    }

    private void inflateTip(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutParams params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The wrapper is passed only for inflation context; the tip is added later in the layout
        // listener after it is sized.
        mTipView = inflater.inflate(R.layout.pop_tool_tip, mWrapper, false);
        ToolTipRelativeLayout view = (ToolTipRelativeLayout) mTipView.findViewById(R.id.tool_tip_root);
        view.setOnConfigurationChangedListener(this);
        mContentLayout = (RelativeLayout) mTipView.findViewById(R.id.content);
        mArrow = (ImageView) mTipView.findViewById(R.id.arrow);
        mTextView = (TextView) mTipView.findViewById(R.id.info_text);
        mTextView.setText(mText);
        // Called after the text is set but before sizing, so changes the listener makes to the
        // text view affect the computed width.
        if (mTextViewAttachListener != null) {
            mTextViewAttachListener.onTextViewAttach(mTextView);
        }
        mCloseButton = (ImageButton) mTipView.findViewById(R.id.close_btn);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click handlers share one throttle, so a close click followed quickly by a
                // tip click is filtered too.
                if (mClickFilter.isFastDoubleClick()) {
                    return;
                }
                hide();
            }
        });

        mTipView.setClickable(true);
        mTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle is checked only when a click listener exists; without one, every
                // tip click hides at once.
                if (mClickListener != null) {
                    if (mClickFilter.isFastDoubleClick()) {
                        return;
                    }
                    mClickListener.onToolTipClick();
                }
                hide();
            }
        });
        // Replaces any params from inflation with WRAP_CONTENT on both axes; computeTipWidth()
        // then sets the width explicitly.
        mTipView.setLayoutParams(params);
    }

    public interface OnCloseButtonClickListener {
        void onCloseButtonClick();
    }

    public interface OnToolTipClickListener {
        void onToolTipClick();
    }

    /**
     * Waits for the layout after rotation so the target and anchor have their new sizes, then
     * re-runs sizing and placement on the existing views. The listener removes itself after one
     * pass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mIsShow) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                    || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mTarget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        computeTipWidth();
                        positionTip();
                        com.baidu.netdisk.ui.widget.tooltip.TooltipViewUtil.removeGlobalLayoutListener(mTarget, this);
                    }
                });
            }
        }
    }

    public interface OnTextViewAttach {
        void onTextViewAttach(TextView textView);
    }

    /**
     * Kept in the target's view tag while any tip is shown and cleared when the last one hides.
     */
    static class ToolTipTag {

        /**
         * The number of tips currently in the shared wrapper; at 1, hide() unwraps the target.
         */
        int mCount;
        LayoutParams mSavedLayoutParams;
        FrameLayout mSavedWrapper;

    }

}
