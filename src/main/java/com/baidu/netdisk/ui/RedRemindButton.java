package com.baidu.netdisk.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 带红点提醒的标题栏图标按钮：图标之上右上角显示一个红点，有数量时红点里显示数量。
 */
public class RedRemindButton extends FrameLayout {
    private static final int MAX_COUNT = 99;

    private final ImageView mImageView;
    private final TextView mIndicator;

    public RedRemindButton(Context context) {
        this(context, null);
    }

    public RedRemindButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(0xFFFFFFFF);
        mIndicator.setTextSize(9);
        mIndicator.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFF33D3D);
        mIndicator.setBackground(dot);
        int size = (int) (14 * context.getResources().getDisplayMetrics().density);
        mIndicator.setMinWidth(size);
        mIndicator.setMinHeight(size);
        mIndicator.setVisibility(View.GONE);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    /**
     * 图标的背景（如备份状态图）
     */
    public void setmBackupImageBackgroud(Context context, int resId) {
        mImageView.setBackground(context.getDrawable(resId));
    }

    /**
     * 显示红点；有数量时显示数量，超过 99 显示 99+
     */
    public void showIndicator(long indicatorSize, long totalCount) {
        mIndicator.setText(totalCount <= 0 ? "" : totalCount > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(totalCount));
        mIndicator.setVisibility(View.VISIBLE);
    }

    public void hideIndicator() {
        mIndicator.setVisibility(View.GONE);
    }

    /**
     * 图标换过之后重新绘制
     */
    public void refreshLottieAnimationView() {
        mImageView.invalidate();
    }
}
