/*
 * Draws three filled circles of one color and one radius around the center of the drawable's
 * bounds. The progress value is the distance from that center to each circle, so at 0 the circles
 * coincide, and as it grows they move apart at 120-degree spacing toward the top, lower left and
 * lower right. The setters store progress or color and then invalidate so the host redraws.
 * Builder collects a radius and passes it to the constructor. Every method first asks the static
 * $ic hook, and a non-null result from it replaces the normal body.
 */
package com.baidu.netdisk.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CircularProgressDrawable extends Drawable {
    // Titan hot-patch hook; when set, calls may be redirected to patched code
    public static Interceptable $ic;
    /**
     * These two name strings match the getProgress/setProgress and getRingColor/setRingColor
     * pairs.
     */
    public static final String PROGRESS_PROPERTY = "progress";
    public static final String TAG = "CircularProgressDrawable";
    public static final String RING_COLOR_PROPERTY = "ringColor";
    public transient FieldHolder $fh;
    /**
     * ARGB color applied to the paint on every draw; it stays 0, which is fully transparent, until
     * setRingColor is called.
     */
    public int ringColor;
    /**
     * Distance in canvas units from the bounds' center to each circle's center; 0 stacks all three
     * circles on the center.
     */
    public float progress = 0f;

    public Paint paint = new Paint();
    /**
     * Radius of every circle, fixed at construction, since there is no setter for it.
     */
    public int radius;

    public CircularProgressDrawable(int radius) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = radius;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the hook sets bit 1 of the flag, the patched body runs instead and returns
            // before the paint is made antialiased and radius is stored.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        paint.setAntiAlias(true);
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, canvas) != null) return;
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.FILL);
        final Rect bounds = getBounds();
        final float cx = bounds.centerX();
        final float cy = bounds.centerY();

        // The first circle sits straight above the center, and the other two use the 60 and 30
        // degree components so that all three are 120 degrees apart. With center (50, 50) and
        // progress 10, they land at (50, 40), about (41.34, 55) and about (58.66, 55), each 10
        // from the center.
        canvas.drawCircle(cx, cy - progress, radius, paint);
        canvas.drawCircle(cx - (float) (progress * sinDegrees(60)), cy + (float) (progress * sinDegrees(30)), radius,
                paint);
        canvas.drawCircle(cx + (float) (progress * sinDegrees(60)), cy + (float) (progress * sinDegrees(30)), radius,
                paint);
    }

    private double sinDegrees(int degrees) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65537, this, degrees);
            if (result != null) {
                return result.doubleValue;
            }
        }
        // Converts degrees to radians before Math.sin, so 60 gives about 0.866 and 30 about 0.5.
        return Math.sin(degrees * Math.PI / 180);
    }

    @Override
    public void setAlpha(int alpha) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048581, this, alpha) != null) return;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048582, this, cf) != null) return;
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null)
                return result.intValue;
        }
        // Translucent because only the circles are painted and the rest of the bounds stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public float getProgress() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null)
                return result.floatValue;
        }
        return progress;
    }

    public void setProgress(float progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeF(1048583, this, progress) != null) return;
        this.progress = progress;
        // Invalidating asks the drawable's callback to redraw, so the new spacing shows on the
        // next frame.
        invalidateSelf();
    }

    public int getRingColor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null)
                return result.intValue;
        }
        return ringColor;
    }

    public void setRingColor(int ringColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048580, this, ringColor) != null) return;
        this.ringColor = ringColor;
        // A redraw is needed because draw reads ringColor again each time.
        invalidateSelf();
    }

    public static class Builder {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        /**
         * Stays 0 unless setRadius is called, which yields a drawable whose circles have zero
         * radius.
         */
        public int radius;

        public Builder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                interceptable.invokeUnInit(65536, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    context.thisArg = this;
                    interceptable.invokeInitBody(65536, context);
                    return;
                }
            }
        }

        /**
         * Returns this so calls can be chained before build.
         */
        public Builder setRadius(int radius) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeI(1048577, this, radius);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.radius = radius;
            return this;
        }

        public CircularProgressDrawable build() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(1048576, this);
                if (result != null) {
                    return (CircularProgressDrawable) result.objValue;
                }
            }
            // Each call creates a new drawable; the Builder keeps its radius and can be reused.
            return new CircularProgressDrawable(radius);
        }
    }
}
