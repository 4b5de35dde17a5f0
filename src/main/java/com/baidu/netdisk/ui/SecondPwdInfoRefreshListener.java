/*
 * Decides where a tap on the second-password row leads once the helper's info is refreshed. The
 * order of checks matters: an existing password wins and leads to the modify web page, then
 * missing contact info leads to phone binding. Only with contact info but no password does the
 * set-password screen open.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.ui.secondpwd.SecondPwdWebViewActivity;
import com.baidu.netdisk.ui.secondpwd.SetSecondPwdActivity;

public class SecondPwdInfoRefreshListener implements IRefreshSecondPwdInfoListener {


    public final AccountSecurityFragment fragment;

    public SecondPwdInfoRefreshListener(AccountSecurityFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * pwdType from the callback is passed unchanged to the bind-phone or set-password screen. The
     * bind-phone request code is the one the fragment's onActivityResult checks, and 1000 is the
     * set-password one.
     */
    @Override
    public void onSecondPwdInfoRefreshed(int pwdType) {
        //如果己有密码
        if (fragment.mSecondPwdCheckHelper.hasSecondPwd()) {
            // The title is set first, since the tapped row may still show the set text when the
            // refresh finds a password.
            fragment.mSecondPwdSetting.setTitle(R.string.modify_second_pwd_on_setting);
            SecondPwdWebViewActivity.startForgetPasswdWebActivity(fragment.getActivity(),
                    2);
            //统计：保险箱修改密码
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_modify_password");
        } else if (!fragment.mSecondPwdCheckHelper.hasContactInfo()) {
            //如果没有绑定，跳转到绑定手机页面
            UiRouterApiCaller.startBindPhoneActivityForResult(fragment.getActivity(), pwdType, ConstantCaller.getBindPhoneActivity2StartBindActivityRequestCode());
        } else {
            //跳转到设置密码界面
            SetSecondPwdActivity.startSetPasswdSafeBoxActivity(fragment.getActivity(), pwdType,
                    1000);
        }
    }
}
