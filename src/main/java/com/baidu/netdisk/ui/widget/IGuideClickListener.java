package com.baidu.netdisk.ui.widget;

/**
 * 用于提示工具的点击事件
 * 
 */
public interface IGuideClickListener {
    /**
     * 点击关闭
     */
    public void onClickClose();

    /**
     * 点击提示内容
     */
    public void onClickGuide();
}
