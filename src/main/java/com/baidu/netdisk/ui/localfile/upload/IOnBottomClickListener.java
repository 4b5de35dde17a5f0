package com.baidu.netdisk.ui.localfile.upload;

/**
 * 底部按钮点击监听器
 */
public interface IOnBottomClickListener {
    /**
     * Bottom按钮点击时被调用
     */
    void onBottomClick();
}
