/*
 * Lays children left to right in rows, shifting each child after the first in a row left by
 * pileWidth so that it overlaps its neighbour. A child that would pass the right edge starts a new
 * row, and rows are separated by verticalSpace. onMeasure sums row widths and heights this way to
 * report a content size, and onLayout places children at the sizes measured there. Both passes
 * cast child params to MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.R;

public class PileView extends ViewGroup {
    /**
     * Gap in pixels between rows, read from PileLayout_verticalSpace with a default of 4dp.
     */
    public float verticalSpace;
    /**
     * Overlap in pixels between neighbours in a row, read from PileLayout_pileWidth with a default
     * of 10dp.
     */
    public float pileWidth = 0;

    public PileView(Context context) {
        this(context, null);
    }

    public PileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        float defaultSpace = dp2px(4);
        verticalSpace = ta.getDimension(
                R.styleable.PileLayout_PileLayout_verticalSpace, defaultSpace);
        pileWidth = ta.getDimension(R.styleable.PileLayout_PileLayout_pileWidth, dp2px(10));
        // The TypedArray must not be read after recycle.
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        int cWidth = 0;
        int cHeight = 0;
        View child;

        int cParentWidth = widthSpecSize - getPaddingLeft() - getPaddingRight();

        int lineViewCount = 0;

        for (int i = 0; i < cCount; i++) {
            child = getChildAt(i);

            // A gone child takes no space, but if it is last the open row is closed here, because
            // the continue skips the close below.
            if (child.getVisibility() == View.GONE) {
                if (i == cCount - 1) {
                    height += lineHeight;
                    width = Math.max(width, lineWidth);
                }
                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0,
                    heightMeasureSpec, 0);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            cWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            cHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // children after the first in a line overlap the previous one by pileWidth
            float v = lineWidth + cWidth - (lineViewCount > 0 ? pileWidth : 0);

            // On wrap the child opens a new row at its full width, since the first child in a row
            // is not shifted.
            if (v > cParentWidth) {

                width = Math.max(width, lineWidth);
                lineWidth = cWidth;

                // Compound assignment truncates the float sum to int; the gap is added only
                // between rows.
                height += lineHeight + verticalSpace;
                lineHeight = cHeight;
                lineViewCount = 0;

            } else {
                lineWidth += cWidth - (lineViewCount > 0 ? pileWidth : 0);
                lineHeight = Math.max(lineHeight, cHeight);
            }

            // The last row is never closed by a wrap, so its size is added here.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
            lineViewCount++;
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec wins; otherwise the content size is reported, even if it exceeds an
        // AT_MOST limit.
        setMeasuredDimension(
                (widthSpecMode == MeasureSpec.EXACTLY) ? widthSpecSize : width,
                (heightSpecMode == MeasureSpec.EXACTLY) ? heightSpecSize : height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;

        int lineWidth = getPaddingLeft();
        int lineTop = getPaddingTop();
        int lineHeight = 0;


        int top;
        int left;

        int childCount = getChildCount();

        int lineViewCount = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            // This test uses the child's full width with its margins, without subtracting the
            // overlap.
            if (lineWidth + childWidth + getPaddingRight() > width) {

                lineWidth = getPaddingLeft();
                lineTop += lineHeight + verticalSpace;
                lineHeight = 0;
                lineViewCount = 0;
            }

            // Each child is top-aligned in its row, offset by its own top margin.
            top = lineTop + lp.topMargin;
            left = lineWidth + lp.leftMargin;

            child.layout(left, top, left + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());

            lineWidth += childWidth;

            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example: three children in one row; the third has lineViewCount 2, which equals
            // childCount - 1, so no overlap is subtracted after it.
            if (lineViewCount != childCount - 1) {
                lineWidth -= pileWidth;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            lineViewCount++;
        }
    }

    /**
     * Returning MarginLayoutParams from all three overrides keeps the casts in onMeasure and
     * onLayout valid.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * For example, 4dp at a display density of 2.0 gives 8 pixels.
     */
    public float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getResources().getDisplayMetrics());
    }
}
