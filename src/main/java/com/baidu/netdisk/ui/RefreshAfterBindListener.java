/*
 * Handles the refresh that follows a phone binding. If a password now exists, only the row title
 * changes; otherwise, with contact info present, the set-password screen opens with request code
 * 1000, and with neither nothing happens.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.ui.secondpwd.SetSecondPwdActivity;

public class RefreshAfterBindListener implements IRefreshSecondPwdInfoListener {
    public final AccountSecurityFragment fragment;

    public RefreshAfterBindListener(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSecondPwdInfoRefreshed(int pwdType) {
        //如果己有密码
        if (fragment.mSecondPwdCheckHelper.hasSecondPwd()) {
            fragment.mSecondPwdSetting.setTitle(R.string.modify_second_pwd_on_setting);
        } else if (fragment.mSecondPwdCheckHelper.hasContactInfo()) {
            //跳转到设置密码界面
            SetSecondPwdActivity.startSetPasswdSafeBoxActivity(fragment.getActivity(),
                    pwdType, 1000);
        }
    }
}
