/*
 * Handles the refresh after a set-password result by switching the row title to the modify text
 * once a password exists; if the helper still reports no password, the title is left as it was.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;

public class RefreshModifyListener implements IRefreshSecondPwdInfoListener {
    public final AccountSecurityFragment fragment;

    public RefreshModifyListener(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSecondPwdInfoRefreshed(int pwdType) {
        //如果己有密码
        if (fragment.mSecondPwdCheckHelper.hasSecondPwd()) {
            fragment.mSecondPwdSetting.setTitle(R.string.modify_second_pwd_on_setting);
        }
    }
}
