/*
 * Makes a grid view lay out at the full height of its content instead of scrolling, by passing a
 * very large AT_MOST height bound to the base measure.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGirdView extends GridView {
    public static final String TAG = "NoScrollGuidView";
    public NoScrollGirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, whose top two bits hold
        // the mode, so AT_MOST lets the grid take every row's height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
