package com.baidu.netdisk.ui.localfile.upload;

/**
 * 切换tab数量监听
 */
public interface ITabChangeListener {
    /**
     * 当tab数量改变时被调用
     * @param currentTab 当前tab
     * @param count 选择的数量
     */
   void onTabCountChanged(int currentTab, int count);
}
