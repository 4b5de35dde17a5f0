package com.baidu.netdisk.ui.widget.titlebar;

/**
 * 点击监听接口
 */
public interface ICollapsingTopToolbarClickListener {

    /**
     * 左键点击
     */
    void onLeftButtonClicked();

    /**
     * 右侧菜单编辑键点击, 监听
     */
    void onRightEditButtonClicked();

    /**
     * 右侧切换键点击
     */
    void onRightSwitchButtonClicked();

    /**
     * 右侧菜单键
     */
    void onRightMenuButtonClicked();
}
