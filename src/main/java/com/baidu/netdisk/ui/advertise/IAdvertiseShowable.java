/*
 * Contract for an advertisement that renders itself into an activity with a tip view.
 */
package com.baidu.netdisk.ui.advertise;

import android.app.Activity;
import android.view.View;

/**
 * 广告展示接口
 */
public interface IAdvertiseShowable {
    void show(Activity activity, View tipView);
}
