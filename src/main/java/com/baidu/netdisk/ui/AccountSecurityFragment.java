/*
 * Shows one settings row for the second password and drives the flow to set it, bind a phone
 * first, or modify it. A tap, or a successful result from the bind-phone or set-password screen,
 * asks SecondPwdCheckHelper to refresh its info. Each refresh passes a source type and one of
 * three listener classes, whose onSecondPwdInfoRefreshed reads the helper again and then updates
 * the row title or opens the next screen. onViewCreated must run before any tap or result, because
 * it creates the helper and finds the row that the listeners use.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdWebViewActivity;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;
import com.baidu.netdisk.ui.widget.SettingsItemView;

/**
 * 账号设置界面
 */
public class AccountSecurityFragment extends Fragment implements View.OnClickListener, IPrepareVerifyInfoView {

    public static final String TAG = "AccountSecurityFragment";

    public static final String FACE_TAG = "FACE_SECOND_PASSWORD_SETTING";

    /**
     * Created in onViewCreated; after each refresh the listeners read hasSecondPwd and
     * hasContactInfo from it.
     */
    public SecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * The second-password row; its title switches to the modify text once a password exists.
     */
    public SettingsItemView mSecondPwdSetting;

    /**
     * Replaced on each refresh request, together with mFromType, so both always hold the ones from
     * the latest request.
     */
    public IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;

    public ISecondPwdType mFromType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_account_security_setting, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(getActivity());
        mSecondPwdSetting = (SettingsItemView) view.findViewById(R.id.second_pwd_setting);
        mSecondPwdSetting.setOnItemClickListener(this);
        // The initial title comes from the helper's current state, before any refresh; with no
        // password, for example, the row offers to set one.
        if (mSecondPwdCheckHelper.hasSecondPwd()) {
            mSecondPwdSetting.setTitle(R.string.modify_second_pwd_on_setting);
        } else {
            mSecondPwdSetting.setTitle(R.string.set_second_pwd_on_setting);
        }
    }

    @Override
    public void onClick(View v) {

        //点击二级密码设置项
        if (v.getId() == R.id.second_pwd_setting) {
            // Going straight to modifying needs both a password and contact info. If either is
            // missing, the info is refreshed first so the decision uses current data, with source
            // type 3.
            if (!mSecondPwdCheckHelper.hasSecondPwd() || !mSecondPwdCheckHelper.hasContactInfo()) {
                //先刷新二级密码信息，再决定跳转
                mIRefreshSecondPwdInfoListener = new SecondPwdInfoRefreshListener(this);
                mFromType = new PasswordFromType(this);
                mSecondPwdCheckHelper.refreshSecondPwdInfo(getActivity(), mFromType, mIRefreshSecondPwdInfoListener);
            } else {
                // Password and contact info are both present: open the web page with argument 2
                // and log the modify event, as the refresh listener also does when it finds a
                // password.
                SecondPwdWebViewActivity.startForgetPasswdWebActivity(getActivity(), 2);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_modify_password");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //绑定手机界面结果的处理
        if (requestCode == ConstantCaller.getBindPhoneActivity2StartBindActivityRequestCode()) {
            if (Activity.RESULT_OK == resultCode && data != null && data.getBooleanExtra(ConstantCaller.getBindPhoneActivity2ExtraBindSuccess(),
                    false)) {
                final int pwdType = data.getIntExtra(
                        "com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
                mIRefreshSecondPwdInfoListener = new RefreshAfterBindListener(this);
                mFromType = new BindResultFromType(this, pwdType);
                mSecondPwdCheckHelper.refreshSecondPwdInfo(getActivity(), mFromType, mIRefreshSecondPwdInfoListener);
            }
        } else if (requestCode == 1000) {
            //设置密码界面结果的处理
            if (Activity.RESULT_OK == resultCode && data != null && data.getBooleanExtra("extra_set_password_success",
                    false)) {
                final int pwdType = data.getIntExtra(
                        "com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
                // After a password is set only the row title needs updating, so
                // RefreshModifyListener opens no screen.
                mIRefreshSecondPwdInfoListener = new RefreshModifyListener(this);
                mFromType = new SetPwdResultFromType(this, pwdType);
                mSecondPwdCheckHelper.refreshSecondPwdInfo(getActivity(), mFromType, mIRefreshSecondPwdInfoListener);
            }
        }
    }
}
