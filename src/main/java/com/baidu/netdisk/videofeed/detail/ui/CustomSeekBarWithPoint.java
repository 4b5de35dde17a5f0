/*
 * Draws marker dots on a seek bar track at given progress values. Callers pass progress positions
 * through setPointProgress and turn drawing on with setShowPoint. onMeasure stores the padded
 * track size. onDraw then converts each progress into a pixel offset once, caches it in mPointXs,
 * and paints a white square per point when no show-time array is set, or a small circle otherwise.
 * Setting new points clears the cache so the next draw recomputes it.
 */
package com.baidu.netdisk.videofeed.detail.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.util.FeedFormatUtils;

public class CustomSeekBarWithPoint extends AppCompatSeekBar {
    public static final int ONE_HALF = 2;
    public int mW;
    public int mH;
    public Paint mPaint;
    /**
     * Pixel offsets from the track's left padding, one per entry in mPointProgress; null means
     * they are not yet computed.
     */
    public int[] mPointXs;
    public int[] mPointProgress;
    public int[] mShowTimes;
    /**
     * Half the side of a square marker, read from the point_radius attribute; while it is 0 no
     * offsets are computed, so no marker of either style is drawn.
     */
    public float mPointRadius = 0;
    public boolean mShowPoint = false;
    public String mVid;
    /**
     * Radius of the circle markers; this initializer runs after the super constructor, so
     * getContext() already returns the context.
     */
    public float mAtlasRadius = FeedFormatUtils.dpToPx(getContext(), 2);
    public boolean isTest = false;

    public CustomSeekBarWithPoint(Context context) {
        this(context, null);
    }

    public CustomSeekBarWithPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBarWithPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.CustomSeekBarWithPoint);
            mPointRadius = typedArray.getDimension(R.styleable.CustomSeekBarWithPoint_point_radius, 0);
            typedArray.recycle();
        }
        initView();
    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        if (isTest) {
            mPointProgress = new int[]{2000, 5000, 7000, 9000};
            mShowTimes = new int[]{5000, 7000, 9000, 10000};
            mShowPoint = true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Track width and height without padding; onDraw uses mW for the offsets and half of mH as
        // the vertical centre.
        mW = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mH = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void initPositionPoint() {
        if (mPointProgress != null && mPointProgress.length > 0
                && getMax() > 0 && mPointRadius > 0 && mPointXs == null) {
            mPointXs = new int[mPointProgress.length];
            for (int i = 0; i < mPointProgress.length; ++i) {
                //      progress                      seekbar的width
                // ===================================
                //       max                          mPointX
                mPointXs[i] = (int) (mPointProgress[i] * mW * 1.0f / getMax());
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPositionPoint();
        if (mShowPoint && mPointXs != null && mPointXs.length > 0) {
            final int d1 = canvas.save();
            mPaint.setColor(Color.WHITE);
            for (int i = 0; i < mPointXs.length; ++i) {
                int mPointX = mPointXs[i];
                // Points with a negative offset, which come from negative progress values, are
                // skipped.
                if (mPointX >= 0) {
                    if (mShowTimes == null) { // 方块
                        // Square of side 2 * mPointRadius, centred on the point and on the track's
                        // vertical middle.
                        canvas.drawRect(getPaddingLeft() + mPointX - mPointRadius,
                                getPaddingTop() + (mH / 2) - mPointRadius,
                                getPaddingLeft() + mPointX + mPointRadius,
                                getPaddingTop() + (mH / 2) + mPointRadius, mPaint);
                    } else {
                        int mStart = mPointProgress[i];
                        if (mShowTimes.length > i) {
                            int currentTime = getProgress();
                            int mEnd = mShowTimes[i];
                            if (mStart <= currentTime && currentTime < mEnd) {
                                // 暂不处理
                            }
                        }
                        // The circle's x is kept at least 3 dp from the view's left edge, which is
                        // more than its 2 dp radius, so a point at progress 0 is drawn whole.
                        canvas.drawCircle(Math.max(FeedFormatUtils.dpToPx(getContext(), 3), getPaddingLeft() + mPointX),
                                getPaddingTop() + (mH / 2), mAtlasRadius, mPaint);
                    }
                }
            }
            canvas.restoreToCount(d1);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    public void setPointProgress(int[] point, int[] showTime) {
        setPointProgress(point, showTime, false);
    }

    public void setPointProgress(int[] point) {
        setPointProgress(point, null, false);
    }

    /**
     * Replaces both arrays and drops the cached offsets; the public overloads pass refresh false,
     * so new points show only on the next redraw, such as the one setShowPoint triggers.
     */
    private void setPointProgress(int[] point, int[] showTime, boolean refresh) {
        mPointProgress = point;
        mShowTimes = showTime;
        mPointXs = null;
        if (refresh) {
            invalidate();
        }
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    public void setShowPoint(boolean showPoint) {
        this.mShowPoint = showPoint;
        invalidate();
    }

}
