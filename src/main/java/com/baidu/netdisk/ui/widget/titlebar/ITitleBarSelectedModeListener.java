package com.baidu.netdisk.ui.widget.titlebar;

/**
 * Title编辑模式监听
 */
public interface ITitleBarSelectedModeListener {

    /**
     * 取消按键点击监听
     */
    void onCancelClick();

    /**
     * 全部选择按键点击监听
     */
    void onSelectAllClick();
}
