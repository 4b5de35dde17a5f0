/*
 * Callback run after second-password info is refreshed; it picks the next step for moving files
 * into the safe box from the presenter's check helper.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.ui.secondpwd.SetSecondPwdActivity;

/**
 * 刷新二次密码信息后的回调
 *
 */
public class SecondPwdInfoRefreshListener implements IRefreshSecondPwdInfoListener {

    private final NetdiskFilePresenter presenter;

    public SecondPwdInfoRefreshListener(NetdiskFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSecondPwdInfoRefreshed(int operateFrom) {
        // 迁移到保险箱内
        if (NetdiskFilePresenter.getSecondPwdCheckHelper(presenter).hasSecondPwd()) {
            // Checks run in order: password first, then contact info, so a user with contact info
            // but no password goes to password setup.
            presenter.showMoveToSafeBoxDialog();
        }
        // 去绑定手机
        else if (!NetdiskFilePresenter.getSecondPwdCheckHelper(presenter).hasContactInfo()) {
            // Both branches that open another screen forward operateFrom unchanged, with the
            // activity taken from the file view.
            UiRouterApiCaller.startBindPhoneActivityForResult(NetdiskFilePresenter.getFileView(presenter).getActivity(), operateFrom, ConstantCaller.getBindPhoneActivity2StartBindActivityRequestCode());
        }
        // 去设置保险箱密码
        else {
            // The fixed request code 1000 is passed here, unlike the bind-phone branch.
            SetSecondPwdActivity.startSetPasswdSafeBoxActivity(NetdiskFilePresenter.getFileView(presenter).getActivity(), operateFrom, 1000);
        }
    }
}
