package com.baidu.netdisk.businessplatform.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新时的圆形进度：按下拉的百分比画出圆弧，满 100 为整圆
 */
public class PullDownCircleProgressBar extends View {

    private static final int MAX_PROGRESS = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mOval = new RectF();

    private int mProgress;

    public PullDownCircleProgressBar(Context context) {
        this(context, null);
    }

    public PullDownCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#3F88F8"));
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param progress 下拉的百分比，超过 100 按 100 画，小于 0 按 0 画
     */
    public void setMainProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public int getMainProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX_PROGRESS, false, mPaint);
    }
}
