/*
 * Wraps an Activity so that code expecting an IBaseView can reach it through getActivity.
 */
package com.baidu.netdisk.base;

import android.app.Activity;

import com.baidu.netdisk.ui.view.IBaseView;

final class ActivityView implements IBaseView {

    private final Activity activity;

    ActivityView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
