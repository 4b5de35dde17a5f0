/*
 * View contract for the travel directory info screen, receiving cover image path updates and
 * exposing its hosting fragment.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.view.IBaseView;

/**
 * 该类为旅行目录信息界面
 *
 */
    public interface IDirInfoTravelView extends IBaseView {

    /**
     * 更新封面图片
     *
     */
    public void updateCoverImage(String path);

    public BaseFragment getFragment();

}
