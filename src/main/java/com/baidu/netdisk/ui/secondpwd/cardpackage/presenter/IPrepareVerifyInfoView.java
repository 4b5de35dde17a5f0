package com.baidu.netdisk.ui.secondpwd.cardpackage.presenter;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 * 预操作界面层接口
 */
public interface IPrepareVerifyInfoView extends IBaseView {
}
