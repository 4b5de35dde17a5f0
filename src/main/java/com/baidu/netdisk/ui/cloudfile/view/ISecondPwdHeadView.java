package com.baidu.netdisk.ui.cloudfile.view;

/**
 * 该类定义二级密码头部视图接口
 *
 */

public interface ISecondPwdHeadView extends IHeaderView {
    /**
     * 该方法用于是否显示卡片包view
     *
     * @return 返回是否显示卡片包
     */
    public boolean isShowCardPackage();

    /**
     * 该方法用于是否显示保险箱view
     *
     * @return 返回是否显示保险箱view
     */
    public boolean isShowSafeBox();

    /**
     * 该方法用于打开保险箱
     */
    public void openSafeBox();
}
