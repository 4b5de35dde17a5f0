package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.netdisk.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage quota bar: the used share of the space as coloured segments over a background, with
 * a text of the space left. While the quota is being fetched (or the fetch failed) it shows a
 * text saying so instead.
 */
public class ColorfulProgressView extends View {

    private static final int[] SEGMENT_COLORS = {0xFF2F6BF5, 0xFF5EDE88, 0xFFFFB300};
    private static final int FULL_COLOR = 0xFFF0454A;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final List<Float> mPercentages = new ArrayList<Float>();
    private int mBgColor = 0xFFE5E6EB;
    private int mHeight;
    private boolean mOverflow;
    private long mRemain;
    private boolean mShowText;
    private boolean mGettingSpace;
    private boolean mGetSpaceFailed;

    public ColorfulProgressView(Context context) {
        this(context, null);
    }

    public ColorfulProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(0xFF1F2233);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The bar's height in pixels. */
    public void setHeight(int height) {
        mHeight = height;
        requestLayout();
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setIsStatusGettingSapce(boolean gettingSpace) {
        mGettingSpace = gettingSpace;
        if (gettingSpace) {
            mGetSpaceFailed = false;
        }
        invalidate();
    }

    public void setIsStatusGetSpaceFailed(boolean failed) {
        mGetSpaceFailed = failed;
        if (failed) {
            mGettingSpace = false;
        }
        invalidate();
    }

    /**
     * Shows the used shares of the space (each a fraction of the whole, drawn one after the
     * other), whether the space is overrun, and the bytes left (shown when showText).
     */
    public void updateView(List<Float> percentages, boolean overflow, long remain, boolean showText) {
        mPercentages.clear();
        if (percentages != null) {
            mPercentages.addAll(percentages);
        }
        mOverflow = overflow;
        mRemain = remain;
        mShowText = showText;
        mGettingSpace = false;
        mGetSpaceFailed = false;
        invalidate();
    }

    /** The text the bar shows: the fetch state, or the space left. */
    public String getText() {
        if (mGettingSpace) {
            return "Getting space…";
        }
        if (mGetSpaceFailed) {
            return "Couldn't get space";
        }
        if (!mShowText) {
            return "";
        }
        return mOverflow ? "Space full" : FormatUtil.formatSize(Math.max(0, mRemain)) + " left";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float width = getWidth();
        final float height = getHeight();
        final float radius = height / 2f;
        mPaint.setColor(mBgColor);
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (!mGettingSpace && !mGetSpaceFailed) {
            float left = 0;
            for (int i = 0; i < mPercentages.size(); i++) {
                final Float percentage = mPercentages.get(i);
                final float right = Math.min(width, left + width * Math.max(0f, percentage == null ? 0f : percentage));
                mPaint.setColor(mOverflow ? FULL_COLOR : SEGMENT_COLORS[i % SEGMENT_COLORS.length]);
                mRect.set(left, 0, right, height);
                canvas.drawRoundRect(mRect, radius, radius, mPaint);
                left = right;
            }
        }
        final String text = getText();
        if (text.length() > 0) {
            final Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            canvas.drawText(text, radius, height / 2f - (metrics.ascent + metrics.descent) / 2f, mTextPaint);
        }
    }
}
