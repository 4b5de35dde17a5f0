package com.baidu.netdisk.ui.cloudfile.view;

/**
 * 该类定义自启动引导UI接口
 *
 */

public interface IAutoStartGuideHeadView extends IHeaderView{
    /**
     * 该方法用于返回是否显示自启动引导条
     * @return boolean是否显示自启动引导条
     */
    public boolean isShowAutoStartGuide();

}
