/*
 * A view that fills its whole area with black whose opacity is controlled through setAlpha,
 * starting fully transparent. setAlpha changes only the paint, not the view's own alpha.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DrawAlphaView extends View {

    public Paint paint = new Paint();

    public DrawAlphaView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setAlpha(0);
    }

    public DrawAlphaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setAlpha(0);
    }

    public DrawAlphaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setAlpha(0);
    }

    @Override
    public void setAlpha(float alpha) {
        // An alpha of 0 to 1 maps to a paint alpha of 0 to 255; for example, 0.5 gives 127 after
        // truncation. invalidate triggers a redraw with the new value.
        paint.setAlpha((int) (alpha * 255));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawPaint fills the entire clip area with the paint's color and alpha.
        canvas.drawPaint(paint);
    }
}
