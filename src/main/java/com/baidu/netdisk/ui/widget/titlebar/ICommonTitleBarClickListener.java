package com.baidu.netdisk.ui.widget.titlebar;

import android.view.View;

/**
 * titlebar上的点击事件
 */
public interface ICommonTitleBarClickListener {

    /**
     * 后退键
     */
    void onBackButtonClicked();

    /**
     * 右键按钮
     * @param title 被点击的视图
     */
    void onRightButtonClicked(View title);
}
