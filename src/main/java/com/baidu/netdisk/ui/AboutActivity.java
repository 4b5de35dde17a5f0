/*
 * Shows an About screen with the app version, the current account uid and three rows that open the
 * agreement, privacy and permission pages. getLayoutId and initView override BaseActivity hooks.
 * initView fills the text views and wires the title bar and rows. Only the back button on the
 * title bar does anything; it finishes the activity.
 */
package com.baidu.netdisk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.SettingsItemView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

/**
 * 功能描述：    关于
 */
public class AboutActivity extends BaseActivity implements ICommonTitleBarClickListener {

    public TextView versionTextView;
    public TextView mUserId;
    public SettingsItemView agreeButton;
    public SettingsItemView mPrivacyButton;
    public SettingsItemView mPermissionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call has to
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.agreement_activity;
    }

    @Override
    public void initView() {
        // mTitleBar is inherited, and a new title bar is built here only when the base class has
        // not already set one.
        if (mTitleBar == null){
            mTitleBar = new CommonTitleBar(this);
        }

        mTitleBar.setMiddleTitle(R.string.about_title_text);
        mTitleBar.setTopTitleBarClickListener(this);
        versionTextView = (TextView) findViewById(R.id.version_text);
        mUserId = (TextView) findViewById(R.id.user_id);
        agreeButton = ((SettingsItemView) findViewById(R.id.agreement_button));
        mPrivacyButton = ((SettingsItemView) findViewById(R.id.privacy_policy));
        mPermissionButton = ((SettingsItemView) findViewById(R.id.permission_explain));
        String versionString = getString(R.string.aboout_app_version_text, AppInfo2.versionName);
        // Because this branch runs only when debugging is on, the appended suffix always reads "
        // =日志=> true", for example after the formatted version string.
        if (DebugLog.isDebuggable()) {
            versionString = versionString +" =日志=> "+DebugLog.isDebuggable();
        }
        versionTextView.setText(versionString);
        // The uid comes from the AccountUtils singleton and is formatted into the about_user_id
        // string resource.
        mUserId.setText(getString(R.string.about_user_id, AccountUtils.getInstance().getUid()));

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement row starts AgreementActivity with an explicit intent, while the
                // privacy and permission rows go through its static helpers.
                startActivity(new Intent(AboutActivity.this, AgreementActivity.class));
            }
        });
        mPrivacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.showPrivacyPolicy(AboutActivity.this);
            }
        });
        mPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.showPermissionPolicy(AboutActivity.this);
            }
        });

    }

    /**
     * The listener interface requires this method, but this screen gives the right title-bar
     * button no action.
     */
    @Override
    public void onRightButtonClicked(View rightButton) {
    }
}
