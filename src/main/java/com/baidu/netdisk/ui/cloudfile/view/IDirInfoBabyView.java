/*
 * View contract for the baby directory info screen: the presenter pushes updated cover and baby
 * image paths plus relationship, name, gender and birthday text, and can ask for the hosting
 * fragment.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.view.IBaseView;

/**
 * 该类用于设置宝宝信息界面
 *
 */
public interface IDirInfoBabyView extends IBaseView {

    /**
     * 更新封面图片
     *
     */
    public void updateCoverImage(String path);

    // 下面是更新宝宝编辑项的回调
    public void updateBabyImage(String path);

    public void updateBabyRelationship(String content);

    public void updateBabyName(String content);

    public void updateBabyGender(String content);

    public void updateBabyBirthday(String content);

    public BaseFragment getFragment();

}
