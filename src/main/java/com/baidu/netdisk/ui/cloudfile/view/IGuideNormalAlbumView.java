package com.baidu.netdisk.ui.cloudfile.view;

/**
 * 该类表示普通相册引导的view类
 *
 */
public interface IGuideNormalAlbumView extends IHeaderView{
    /**
     * 该方法用于结束普通根目录引导
     *
     */
    public void normalRootGuideOver();

    /**
     * 获取普通相册界面的view的状态
     */
    public boolean getViewMode();

    /**
     * 是否显示了netdiskFragment
     */
    public boolean isNetdiskFragmentShow();

    /**
     * 提示切换结果
     */
    public void showSwitchResult(String result,boolean resultCode);

}
