/*
 * A ScrollView whose height can be capped by a layout attribute. The constructors that take
 * attributes read the cap into maxHeight, and onMeasure then replaces the parent's height spec
 * with an upper-bound spec of that size whenever the cap is positive.
 */
package com.baidu.pass.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.baidu.pass.HeightLimited;
import com.baidu.pass.R;

public class MaxHeightScrollView extends ScrollView implements HeightLimited {
    /**
     * Stays 0 when built from code with the single-argument constructor, and 0 means no cap. A
     * match_parent or wrap_content value reads as a negative number, which also means no cap.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet set) {
        super(context, set);
        parseAttributes(context, set);
    }

    public MaxHeightScrollView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        parseAttributes(context, set);
    }

    private void parseAttributes(Context context, AttributeSet set) {
        TypedArray attributes = context.obtainStyledAttributes(set, R.styleable.sapi_sdk_max_height_scroll_view);
        this.maxHeight = attributes.getLayoutDimension(R.styleable.sapi_sdk_max_height_scroll_view_sapi_sdk_max_height, this.maxHeight);
        attributes.recycle();
    }

    @Override // android.widget.ScrollView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Limit the height to the configured maximum when one is set
        if (this.maxHeight > 0) {
            // Integer.MIN_VALUE has the same bit pattern as MeasureSpec.AT_MOST, so the view may
            // be smaller than the cap but never taller. For example, with maxHeight 300 px and 800
            // px of content, the view measures 300 px and the content scrolls. The parent's own
            // height limit is ignored here.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
