/*
 * Contract each push handler implements: shouldHandle decides from the incoming Intent whether to
 * accept the push, and the other three methods open pages from a click, a plain Context or
 * MainActivity.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.MainActivity;

public interface IPushEntry {

    /**
     * 根据传入进来的Action，决策出当前的这个push是否有足够的权力来处理这次的事件
     */
    boolean shouldHandle(@NonNull Intent intent);

    /**
     * 当用户点击了这个推送以后，应该如何处理页面的跳转
     */
    void onPushClicked(@NonNull Activity activity);

    /**
     * 启动指定的hierarchy层级的activity
     */
    void startTargetPage(@NonNull Context context);

    /**
     * 从首页启动来处理一些通用逻辑
     */
    void launchFromMain(@NonNull MainActivity activity);

}
