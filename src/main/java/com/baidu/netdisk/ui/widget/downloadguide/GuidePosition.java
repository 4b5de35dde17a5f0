/*
 * Computes the screen points the download guide travels between. Each point is the top-left corner
 * that would center a guide of fixed dimensioned size on the source view and on the target view,
 * shifted up by the status bar height.
 */
package com.baidu.netdisk.ui.widget.downloadguide;

import android.content.Context;
import android.view.View;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.util.StatusBarUtils;

/**
 * 引导动画位置
 */
public class GuidePosition {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float guideWidth;
    public float guideHeight;
    /**
     * 状态栏高度
     */
    public float statusBarHeight;

    /**
     * Returns null when any argument is null or the target is not visible. show then treats that
     * null as nothing to display.
     */
    public static GuidePosition create(Context context, View from, View to) {
        if (context == null || from == null || to == null) {
            return null;
        }

        if (to.getVisibility() != View.VISIBLE) {
            return null;
        }

        return new GuidePosition(context, from, to);
    }

    private GuidePosition(Context context, View from, View to) {
        guideWidth = context.getResources().getDimension(R.dimen.download_guide_width);
        guideHeight = context.getResources().getDimension(R.dimen.download_guide_height);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(context);

        float[] startPosition = getCenteredPosition(from);
        float[] endPosition = getCenteredPosition(to);

        startX = startPosition[0];
        endX = endPosition[0];
        startY = startPosition[1];
        endY = endPosition[1];
    }

    private float[] getCenteredPosition(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Width / 2 is integer division. Example: a view at x 100 with width 60 and a guide width
        // of 40 gives 100 + 30 - 20 = 110.
        float x = location[0] + view.getWidth() / 2 - guideWidth / 2;
        float y = location[1] + view.getHeight() / 2 - guideHeight / 2 - statusBarHeight;

        return new float[]{x, y};
    }
}
