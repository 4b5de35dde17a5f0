/*
 * Progress bar that draws markers at given progress values on its track. Marker x offsets are
 * computed in onDraw from mPointProgress, the content width and getMax, then cached in mPointXs;
 * onMeasure, setMax and setPointProgress null that cache so the next draw recomputes it. Without
 * show times each marker is a small square; with them each is a circle drawn white when all
 * markers are highlighted or the current progress lies in that marker's window, and in the
 * white_70 color otherwise. setProgress invalidates on each update so the highlighting follows
 * progress.
 */
package com.baidu.netdisk.videofeed.detail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.util.FeedFormatUtils;

public class CustomProgressBarWithPoint extends ProgressBar {

    public Paint mPaint;

    /**
     * Half the side of square markers; a non-positive value stops positions from being computed at
     * all.
     */
    public float mPointRadius = FeedFormatUtils.dpToPx(getContext(), 1.5f);

    /**
     * Radius of the circle markers used when show times are set.
     */
    public float mAtlasRadius = FeedFormatUtils.dpToPx(getContext(), 2);

    public static final int ONE_HALF = 2;

    /**
     * Content width and height without padding, set in onMeasure and used for marker positions and
     * the vertical center.
     */
    public int mW;

    public int mH;

    // 长度为Point标记位置的个数
    public int[] mPointXs;

    /**
     * Marker positions in progress units, on the same scale as getMax.
     */
    public int[] mPointProgress;

    /**
     * Per-marker end of the highlight window: marker i is white while mPointProgress[i] <=
     * progress < mShowTimes[i].
     */
    public int[] mShowTimes;

    public boolean mShowPoint = false;

    public boolean mIsAllPointStatus = false;

    public boolean isTest = false;

    public CustomProgressBarWithPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CustomProgressBarWithPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBarWithPoint(Context context) {
        this(context, null);
    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        if (isTest) {
            mPointProgress = new int[4];
            mPointProgress[0] = 2000;
            mPointProgress[1] = 5000;
            mPointProgress[2] = 7000;
            mPointProgress[3] = 9000;
            mShowTimes = new int[4];
            mShowTimes[0] = 5000;
            mShowTimes[1] = 7000;
            mShowTimes[2] = 9000;
            mShowTimes[3] = 10000;
            mShowPoint = true;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mW = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mH = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // A new width shifts every marker, so the cached positions are dropped.
        mPointXs = null;
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        mPointXs = null;
    }

    private void initPositionPoint() {
        // Skips when positions are already cached, when there is nothing to place, or when max is
        // zero, which would divide by zero below.
        if (mPointProgress == null || mPointProgress.length <= 0 || getMax() <= 0 || mPointRadius <= 0
                || mPointXs != null) {
            return;
        }
        mPointXs = new int[mPointProgress.length];
        for (int iIndex = 0; iIndex < mPointProgress.length; iIndex++) {
            // 1.0f是为了防止 如果mW * mPointProgress[iIndex]超出 Int的范围
            mPointXs[iIndex] = (int) ((mW * 1.0f * mPointProgress[iIndex]) / getMax());
        }
    }

    @Override
    public void setProgress(int progress) {
        synchronized (this) {
            super.setProgress(progress);
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPositionPoint();
        if (!mShowPoint
                || mPointXs == null
                || mPointXs.length <= 0) {
            return;
        }
        int layerId = canvas.save();
        for (int iIndex = 0; iIndex < mPointXs.length; iIndex++) {
            final int pointX = mPointXs[iIndex];
            // A negative offset, from a negative progress value, is not drawn.
            if (pointX < 0) {
                continue;
            }
            // Reset for each marker because the previous one may have left the paint white.
            mPaint.setColor(getResources().getColor(R.color.white_70));
            if (mShowTimes == null) {

                // Square of side twice mPointRadius, centered on the track's vertical middle.
                canvas.drawRect(getPaddingLeft() + pointX - mPointRadius, getPaddingTop()
                        + mH / ONE_HALF - mPointRadius, getPaddingLeft() + pointX
                        + mPointRadius, getPaddingTop() + mH / ONE_HALF + mPointRadius, mPaint);
            } else {
                int beginTime = mPointProgress[iIndex];
                if (mIsAllPointStatus) {
                    mPaint.setColor(Color.WHITE);
                    float pointRadius = mPointRadius;
                } else if (mShowTimes.length > iIndex) {
                    int currentTime = getProgress();
                    int showTime = mShowTimes[iIndex];
                    // Example: window 5000 to 7000; progress 6000 is white, progress 7000 is not.
                    if (beginTime <= currentTime && currentTime < showTime) {
                        mPaint.setColor(Color.WHITE);
                        float pointRadius = mPointRadius;
                    }
                }
                // Keeps a marker at position 0 at least 3dp from the left edge so the circle is
                // not clipped.
                canvas.drawCircle(Math.max(FeedFormatUtils.dpToPx(getContext(), 3), getPaddingLeft() + pointX),
                        getPaddingTop() + mH / ONE_HALF, mAtlasRadius, mPaint);
            }
        }
        canvas.restoreToCount(layerId);
    }

    /**
     * 设置是否高亮
     *
     * @param isAllLong 是否全部高亮
     */
    public void setAllPointHighlight(boolean isAllLong) {
        // Does not redraw; the change shows at the next draw.
        mIsAllPointStatus = isAllLong;
    }

    /**
     * 设置进度点样式
     * @param pointProgress 进度
     * @param showTime 显示时间
     * @param isAllLong 是否立即重绘
     * @param showPoint 是否显示
     */
    public void setPointProgress(int[] pointProgress, int[] showTime, boolean isAllLong, boolean showPoint) {
        mPointProgress = pointProgress;
        mShowTimes = showTime;
        mShowPoint = showPoint;
        // 清空以达到刷新的目的
        mPointXs = null;
        // Without a redraw here the new markers show only at the next draw, such as the next
        // setProgress.
        if (isAllLong) {
            invalidate();
        }
    }

}
