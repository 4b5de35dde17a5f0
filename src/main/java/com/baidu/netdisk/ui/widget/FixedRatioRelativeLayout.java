/*
 * Sizes the layout so that its height follows from its width and a width-to-height ratio. The
 * ratio comes from the XML attribute read once during construction, or later from setRatio. It
 * falls back to 1:1 when the attribute is absent or negative. onMeasure keeps the parent's width
 * spec and replaces only the height size before delegating to RelativeLayout.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.baidu.netdisk.R;

/**
 * 可指定宽高比的{@link android.widget.RelativeLayout}. 如果开发者未指定宽高比则默认以 1:1 的宽高比显示.
 * 如果需要修改显示的宽高比, 可以通过在xml中使用属性{@code frrl_fix_aspect_ratio}或直接调用{@link #setRatio(float)}方法来完成.
 */
public class FixedRatioRelativeLayout extends RelativeLayout {

    /**
     * 默认显示宽高比
     */
    public static final float DEFAULT_ASPECT_RATIO = 1.0F;
    /**
     * Width divided by height; onMeasure divides the available width by this value.
     */
    public float mRatio;

    public FixedRatioRelativeLayout(Context context) {
        this(context, null);
    }


    public FixedRatioRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FixedRatioRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mRatio = DEFAULT_ASPECT_RATIO;
        // Runs after the default is assigned, so the value read from XML overrides it.
        init(context, attributeSet, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FixedRatioRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        mRatio = DEFAULT_ASPECT_RATIO;
        init(context, attributeSet, defStyleAttr);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.FixedRatioRelativeLayout, defStyleAttr, 0);
        // -1 marks the attribute as unset, so any negative result, whether absent or authored,
        // ends up as 1.0.
        mRatio = typedArray.getFloat(R.styleable.FixedRatioRelativeLayout_frrl_fix_aspect_ratio, -1);
        if (mRatio < 0) {
            mRatio = DEFAULT_ASPECT_RATIO;
        }
        // The TypedArray must be returned to the pool once the value is read.
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 最大可支配宽度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSpecMod = MeasureSpec.getMode(heightMeasureSpec);
        // Example: a width spec of 1000 with 20 padding per side gives 960; a ratio of 1.5 gives
        // 960/1.5 + 0.5 = 640.5, which truncates to 640. Only the size changes, and the incoming
        // height mode is kept.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (widthSize / mRatio + 0.5f), heightSpecMod));
    }

    /**
     * 设置要显示的宽高比
     *
     * @param ratio 宽高比
     */
    public void setRatio(float ratio) {
        // Does not request a new layout, so the ratio applies at the next measure pass.
        mRatio = ratio;
    }
}
