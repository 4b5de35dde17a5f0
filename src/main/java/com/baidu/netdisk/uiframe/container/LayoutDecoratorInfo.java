/*
 * Serializable bag of layout settings for one container: size, colour, orientation, weight, bias,
 * padding, margins, scroll behaviour and a list of LayoutRule pairs. Every numeric field starts at
 * -1 to mean "not set", except width and height, which default to MATCH_PARENT.
 */
package com.baidu.netdisk.uiframe.container;

import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayoutDecoratorInfo implements Serializable {
    public boolean mScrollingBehavior;

    /**
     * Like the other -1 defaults, -1 here means no flags were chosen, as distinct from 0.
     */
    public int mScrollFlags;
    // layout_width
    public int mWidth;
    // layout_height
    public int mHeight;

    public int mColorResource;

    public int mOrientation;

    public float mWeight;

    public float mVerticalBias;

    public int mPaddingLeft;
    public int mPaddingTop;
    public int mPaddingRight;
    public int mPaddingBottom;

    public int mMarginLeft;
    public int mMarginTop;
    public int mMarginRight;
    public int mMarginBottom;

    public List<LayoutRule> mRule;
    /**
     * mRule starts as an empty list rather than null, so rules can be added directly.
     */
    public LayoutDecoratorInfo() {
        mScrollingBehavior = false;
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        mColorResource = -1;
        mOrientation = -1;
        mWeight = -1.0f;
        mVerticalBias = -1.0f;

        mPaddingLeft = -1;
        mPaddingTop = -1;
        mPaddingRight=-1;
        mPaddingBottom=-1;

        mMarginLeft = -1;
        mMarginTop = -1;
        mMarginRight=-1;
        mMarginBottom=-1;
        // -1 表示未设置
        mScrollFlags = -1;
        mRule = new ArrayList<LayoutRule>();
    }
}
