/*
 * A second-level settings screen that ARouter can open with an integer "tag" naming which settings
 * page to show. onCreate copies that tag into the FRAGMENT_TAG intent extra, sets up a title bar
 * with only the back button visible, and passes the tag to addFragment. addFragment sets the title
 * and adds the matching fragment under TAG. onActivityResult forwards results to the fragment
 * found under TAG.
 */
package com.baidu.netdisk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

import kotlin.jvm.JvmField;

/**
 * 设置二级界面
 */
@Route(path = "/netdisk/native/SettingChildActivity")
public class SettingChildActivity extends BaseActivity implements ICommonTitleBarClickListener {
	public static final String TAG = "SettingChildActivity";
	public static final String FRAGMENT_TAG = "fragment_tag";
	public static final int ADVANCED_SETTING_TAG = 1;
	public static final int MESSAGE_SETTING_TAG = 2;
	public static final int PRIVACY_SETTING_TAG = 4;
	public static final int ACCOUNT_SECURITY_SETTING_TAG = 5;
	public static final int FOLDERS_SETTING_TAG = 6;
	public static final int ADD_FRIEND_VERIFICATION_SETTING_TAG = 8;
	public static final int ADVERTISEMENT_SETTING_TAG = 9;

	/**
	 * This field is injected from the route extra "tag" and defaults to 1, the advanced page.
	 */
	@Autowired(name = "tag")
	@JvmField
	public int settingTag = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ARouter.getInstance().inject(this);

		// A tag of 1 is not copied, so an existing FRAGMENT_TAG extra from the caller still
		// decides the page; any other routed tag overwrites it.
		if (settingTag != ADVANCED_SETTING_TAG) {
			getIntent().putExtra(FRAGMENT_TAG, settingTag);
		}

		super.onCreate(savedInstanceState);
		mTitleBar = new CommonTitleBar(this);
		mTitleBar.setBackLayoutVisible(true);
		mTitleBar.setRightLayoutVisible(false);
		mTitleBar.setTopTitleBarClickListener(this);

		Intent intent = getIntent();
		// When no extra is present, the advanced page, tag 1, is used.
		int fragmentTag = intent.getIntExtra(FRAGMENT_TAG, ADVANCED_SETTING_TAG);

		addFragment(fragmentTag);
	}

	public void  addFragment(int tag){
		Fragment mFragment = null;
		// Tags 4, 8 and 9 have constants but no case. For example, tag 9 hits default, leaves
		// mFragment null, and returns without a fragment or a new title.
		switch (tag) {
			case ADVANCED_SETTING_TAG:
				mTitleBar.setMiddleTitle(R.string.settings_advanced);
				mFragment = new AdvancedSettingFragment();
				break;
			case MESSAGE_SETTING_TAG:
				mTitleBar.setMiddleTitle(R.string.settings_msg_notification);
				mFragment = new MessageSettingFragment();
				break;
			case ACCOUNT_SECURITY_SETTING_TAG:
				mTitleBar.setMiddleTitle(R.string.settings_account_security);
				mFragment = FileObjectFactory.createAccountSecurityFragment();
				break;
            case FOLDERS_SETTING_TAG:
                mTitleBar.setMiddleTitle(R.string.settings_folders);
                mFragment = new FoldersSettingFragment();
                break;
			default:
				break;
		}
		// The title is set before this check, so it changes even when an existing fragment under
		// TAG is kept.
		if (mFragment == null || getSupportFragmentManager().findFragmentByTag(TAG) != null) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is added, not replaced; a fragment already under TAG, such as a restored
		// one, is kept.
		transaction.add(R.id.fragment_content, mFragment, TAG);
		transaction.commit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are sent explicitly to the one fragment tagged TAG; when no fragment is found,
		// nothing is forwarded.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting_child_layout;
	}

	@Override
	public void initView() {
	}

	@Override
	public boolean isActivityDark() {
		return true;
	}

	@Override
	public void onBackButtonClicked() {
		finish();
	}

	@Override
	public void onRightButtonClicked(View rightLayout) {

	}
}
