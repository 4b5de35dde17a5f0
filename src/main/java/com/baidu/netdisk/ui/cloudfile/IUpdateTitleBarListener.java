package com.baidu.netdisk.ui.cloudfile;

/**
 *  更新titlebar的模式监听器
 */
public interface IUpdateTitleBarListener {

    /**
     * 更新titlebar的模式(编辑模式/正常模式)
     *
     * @param titleBarType titlebar的模式
     */
    void updateTitleBarMode(int titleBarType);
}
