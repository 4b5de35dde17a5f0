package com.baidu.netdisk.widget.fastscroller.callback;

import com.baidu.netdisk.widget.fastscroller.FastScroller;

/**
 * The fast scroller's callback for a list: the scrolling goes to the range callback (set with
 * setRangeCallback); subclasses give the label of each position, by getLabel(int) or by the
 * section text of the item there.
 */
public abstract class SpannableCallback implements FastScroller.FastScrollerCallback {

    private RecyclerCallback mRangeCallback;

    public void setRangeCallback(RecyclerCallback rangeCallback) {
        mRangeCallback = rangeCallback;
    }

    public RecyclerCallback getRangeCallback() {
        return mRangeCallback;
    }

    /** The label at position, a ratio of the content: the label of the item there. */
    @Override
    public String getLabel(float position) {
        if (mRangeCallback == null) {
            return "";
        }
        final int count = mRangeCallback.getItemCount();
        if (count == 0) {
            return "";
        }
        return getLabel(Math.max(0, Math.min(count - 1, (int) (position * count))));
    }

    /** The label of the item at position: its section text unless a subclass says otherwise. */
    public String getLabel(int position) {
        return getSectionText(position);
    }

    public String getSectionText(int position) {
        return "";
    }

    @Override
    public int getScrollRange() {
        return mRangeCallback == null ? 1 : mRangeCallback.getScrollRange();
    }

    @Override
    public int getScrollOffset() {
        return mRangeCallback == null ? 0 : mRangeCallback.getScrollOffset();
    }

    @Override
    public void scrollToRatio(float ratio) {
        if (mRangeCallback != null) {
            mRangeCallback.scrollToRatio(ratio);
        }
    }

    @Override
    public boolean isInverted() {
        return mRangeCallback != null && mRangeCallback.isInverted();
    }

    @Override
    public boolean isScrollable() {
        return mRangeCallback != null && mRangeCallback.isScrollable();
    }

    @Override
    public void onStateChanged(int state) {
    }
}
