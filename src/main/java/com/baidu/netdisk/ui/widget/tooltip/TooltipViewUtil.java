/*
 * Static helpers for placing and sizing views: they read screen or window rectangles from a view's
 * location and measured size, convert between dp and px with the system display density, and set
 * x, y, width or margins through layout params. Version checks choose the newer framework call
 * where it exists and fall back to the older one otherwise. getMarginLayoutParams supports the
 * margin-based setters; the params it returns only take effect once they are set back on the view,
 * which is why each caller ends with setLayoutParams.
 */
package com.baidu.netdisk.ui.widget.tooltip;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StyleRes;

@SuppressWarnings("SuspiciousNameCombination")
public class TooltipViewUtil {
    public static final String TAG = "Util";


    public TooltipViewUtil() {}

    /**
     * 获得相对于屏幕位置的View具体Rect
     */
    public static RectF getScreenRect(View view) {
        // get relative screen position of Anchor View
        int[] position = new int[2];
        // The location is the top-left corner, and right and bottom add the measured size, so an
        // unmeasured view gives an empty rect; a view at (40,100) measured 200x50 gives
        // (40,100,240,150).
        view.getLocationOnScreen(position);

        return new RectF(position[0], position[1],
                position[0] + view.getMeasuredWidth(),
                position[1] + view.getMeasuredHeight());
    }

    /**
     * 获得相对于窗口(Window)位置的View具体Rect
     */
    public static RectF getWindowRect(View view) {
        // get relative window position of Anchor View
        int[] position = new int[2];
        // Same construction as getScreenRect, but relative to the window, so the two differ
        // whenever the window does not start at the screen's origin.
        view.getLocationInWindow(position);

        return new RectF(position[0], position[1],
                position[0] + view.getMeasuredWidth(),
                position[1] + view.getMeasuredHeight());
    }


    //把具体的尺寸值px转换为dp
    public static float pxToDp(float px) {
        // Density comes from system resources rather than a view's Context, so no Context is
        // needed; at density 3.0, 90px gives 30dp.
        float densityDpi = Resources.getSystem().getDisplayMetrics().density;
        return px / densityDpi;
    }

    //把具体的尺寸值dp转换为px
    public static float dpToPx(float dp) {
        float densityDpi = Resources.getSystem().getDisplayMetrics().density;
        // At density 2.0, 16dp gives 32px; callers that cast the result to int drop the fraction.
        return dp*densityDpi;
    }

    public static void setViewWidth(View view,float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // With no params yet, the height falls back to the current laid-out height, which is 0
        // before the first layout pass; the (int) casts truncate fractional widths.
        if (params == null) {
            params = new ViewGroup.LayoutParams((int)width,view.getHeight());
        } else {
            params.width = (int)width;
        }
        view.setLayoutParams(params);
    }

    @TargetApi(11)
    public static void setViewX(View view, int x) {
        // API 11 and later set x directly; older versions imitate it with a left margin equal to
        // the distance from the current left edge, so x=150 with left=100 gives leftMargin 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setX(x);
        } else {
            ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
            params.leftMargin = x - view.getLeft();
            view.setLayoutParams(params);
        }
    }

    @TargetApi(11)
    public static void setViewY(View view, int y) {
        // Same pattern as setViewX, using the top margin and getTop on older versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setY(y);
        } else {
            ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
            params.topMargin = y - view.getTop();
            view.setLayoutParams(params);
        }
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
        // setLayoutParams is needed because getMarginLayoutParams may return a new object that the
        // view does not hold yet.
        params.setMargins(left,top,right,bottom);
        view.setLayoutParams(params);
    }

    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Existing margin params come back as the same object the view holds; other params are
        // copied into new margin params, and missing params become new ones sized from the view's
        // current width and height.
        if (layoutParams != null) {
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                return (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
                return new ViewGroup.MarginLayoutParams(layoutParams);
            }
        } else {
            return new ViewGroup.MarginLayoutParams(view.getWidth(),view.getHeight());
        }
    }

    @TargetApi(16)
    public static void removeGlobalLayoutListener(View view,ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // Below API 16 the same removal is only available under the older name
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
        }
    }

    @TargetApi(23)
    public static void setTextAppearance(TextView textView , @StyleRes  int resid) {
        // Before API 23 only the form that takes a Context exists, so the view's own Context is
        // passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            textView.setTextAppearance(resid);
        else
            textView.setTextAppearance(textView.getContext(), resid);
    }
    @TargetApi(23)
    public static int getColor(Context context, @ColorRes int id) {
        // Before API 23 the color is read through Resources instead of directly from the Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getColor(id);
        else
            return context.getResources().getColor(id);
    }

    public static int[] getMeasuredSizeWithMargins(View view) {
        // makeMeasureSpec(0,0) is UNSPECIFIED with size 0, so the view measures at its natural
        // size with no parent limit, and this replaces its stored measured size.
        int[] widthMeasureSpecAndHeightMeasureSpec = new int[]{View.MeasureSpec.makeMeasureSpec(0,0),View.MeasureSpec.makeMeasureSpec(0,0)};
        view.measure(widthMeasureSpecAndHeightMeasureSpec[0],widthMeasureSpecAndHeightMeasureSpec[1]);

        ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);

        // Margins are added on each axis: a 100x40 view with 8px margins on every side gives
        // {116,56}.
        return new int[]{view.getMeasuredWidth() + layoutParams.leftMargin  + layoutParams.rightMargin,view.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin};

    }
}
