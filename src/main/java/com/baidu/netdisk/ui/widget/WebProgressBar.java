/*
 * Draws its own progress strip in place of the standard bar: a rectangle from the left edge whose
 * width follows percent, painted green by default or in a color set by setTintColor.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.baidu.netdisk.component.base.R;

public class WebProgressBar extends ProgressBar {

    public static final int MIN_PERCENT = 10;

    public WebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int rid = R.color.green;

        Resources resources = getResources();
        int colorRes = resources.getColor(rid);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(colorRes);
    }

    public WebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public Paint paint;
    public int percent = MIN_PERCENT;

    public void setTintColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setProgress(int percent) {
        synchronized (this) {
            // Only the field changes, not the base progress; postInvalidate lets this be called
            // off the UI thread.
            this.percent = percent;
            this.postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // At 100 or more nothing is drawn; below that the width is at least 10%, e.g. width 300
        // and percent 5 gives 30 px, percent 50 gives 150.
        if (percent < 100) {
            int w = getMeasuredWidth(), h = getMeasuredHeight();

            canvas.drawRect(0, 0,
                    (Math.max(percent, MIN_PERCENT) * (float) w) / 100, h, paint);
        }
    }
}
