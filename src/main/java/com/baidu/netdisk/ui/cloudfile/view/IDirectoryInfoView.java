/*
 * View contract for the directory info screen, which offers normal, photo, travel and baby type
 * buttons; the presenter checks one button, shows or hides the selection line under a button
 * position, loads the tab fragments, switches between two of them and finally destroys the view.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoFragment;
import com.baidu.netdisk.ui.view.IBaseView;

import java.util.ArrayList;

/**
 * 该接口定义了目录信息相关接口
 *
 */
public interface IDirectoryInfoView extends IBaseView {

    /**
     * 设置普通选中框标识
     *
     */
    public void setNormalButtonChecked();

    /**
     * 设置分类选中框标识
     *
     */
    public void setPhotoButtonChecked();

    public void setTravelButtonChecked();
    
    public void setBabyButtonChecked();

    /**
     * 显示按钮下的线段
     *
     * @param position 按钮位置
     */
    public void showSelectedArrow(int position);

    /**
     * 隐藏按钮下的线段
     */
    public void hideSelectedArrow();

    public void loadFragment( ArrayList<BaseFragment> mFragments);


    public void switchFragment( DirInfoFragment mNextTab,  DirInfoFragment fragmentTab);

    /**
     * 销毁界面
     *
     */
    void destroyView();

}
