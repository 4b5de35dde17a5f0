/*
 * Drives the title bar's look from the app bar's collapse progress. The base listener reports a
 * State and the vertical offset. onStateChanged records the state on the shared
 * BaseCollapsingTitleBar and forwards it to that bar's collapsingTitleStateListener.
 * onStateOffsetChanged fades the bar's back color view in as the bar nears full collapse and, when
 * alphaEnabled is set, darkens the left button at the same time.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.text.TextUtils;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.component.base.ui.AppBarStateChangeListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener extends AppBarStateChangeListener {
    private final BaseCollapsingTitleBar titleBar;

    /**
     * Distance in pixels before full collapse over which the fade runs. It is set to twice
     * toolbarHeight, so bindViews must read toolbarHeight before it builds this listener.
     */
    public float fadeRange;

    public AppBarOffsetListener(BaseCollapsingTitleBar titleBar) {
        this.titleBar = titleBar;
        fadeRange = titleBar.toolbarHeight * 2;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Stored before the null check so that isExpanded stays correct even when no state
        // listener is registered.
        titleBar.currentState = state;
        if (titleBar.collapsingTitleStateListener == null) {
            return;
        }

        if (state == State.EXPANDED) {
            titleBar.collapsingTitleStateListener.onExpanded(appBarLayout);
            // setSubTitle writes to subInfoView only while the bar is expanded. A subtitle set
            // while collapsed is therefore applied here, once expansion is reported.
            if (!TextUtils.isEmpty(titleBar.subTitle)) {
                titleBar.setSubTitle(titleBar.subTitle);
            }
            if (null != titleBar.timelineDrawable) {
                titleBar.timelineDrawable.setText(R.string.all_image_and_video);
            }
        } else if (state == State.COLLAPSED) {
            titleBar.collapsingTitleStateListener.onCollapsed(appBarLayout);
        } else {
            titleBar.collapsingTitleStateListener.onIntermediate(appBarLayout);
        }
    }

    @Override
    public void onStateOffsetChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
        final int absI = Math.abs(verticalOffset);
        final float s = titleBar.appBarLayout.getTotalScrollRange();
        if (state == State.EXPANDED) {
            titleBar.setBackColorAlpha(0);
            if (titleBar.alphaEnabled) {
                titleBar.setLeftButtonAlpha(1);
            }
        } else if (state == State.COLLAPSED) {
            titleBar.setBackColorAlpha(1);
            if (titleBar.alphaEnabled) {
                titleBar.setLeftButtonAlpha(0);
            }
        } else if (absI >= s - fadeRange) {
            final float alpha = ((s - absI) / fadeRange);
            final float revAlpha = (1 - alpha);
            DebugLog.d(BaseCollapsingTitleBar.TAG, "alpha:" + alpha);
            titleBar.setBackColorAlpha(revAlpha);
            if (titleBar.alphaEnabled) {
                titleBar.setLeftButtonAlpha(alpha);
            }
        } else {
            titleBar.setBackColorAlpha(0);
            if (titleBar.alphaEnabled) {
                titleBar.setLeftButtonAlpha(1);
            }
        }
    }
}
