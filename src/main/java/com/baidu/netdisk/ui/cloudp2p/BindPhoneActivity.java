/*
 * Shows a phone-binding web page in a web-view fragment and returns to the caller through activity
 * results. The caller passes a type through startBindPhoneActivityForResult; initView reads it
 * into mFromType and only then calls initFragment, which hands that type to the page's web client
 * and loads the page through a loader given a cookie syncer. Saving and restoring instance state
 * are both blocked, so page state lives only in the web view.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

public class BindPhoneActivity extends BaseActivity implements ICommonTitleBarClickListener {
    public static final String EXTRA_BIND_SUCCESS = "extra_bind_success";

    public static final int START_BIND_ACTIVITY_REQUEST_CODE = 100;

    public static final String COOKIE_URL = "http://wappass.baidu.com";

    public static final String LOAD_URL =
            "https://wappass.baidu.com/wp/bindwidget-bindmobile?tpl=netdisk_android&client=android&adapter=3&u=%s&t=%d";

    public static final String RESULT_URL = "http://www.baidu.com";

    public static final String TAG = "BindPhoneActivity";

    public int mFromType = 0;

    public static void startBindPhoneActivityForResult(Activity activity, int type, int requestCode) {
        Intent it = new Intent(activity, BindPhoneActivity.class);
        it.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", type);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, which is why this comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setTopTitleBarClickListener(this);
        // 显示主标题
        mTitleBar.setMiddleTitle(R.string.bind_phone_title);

        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent; initFragment below reads this value, so it
            // must be set first.
            mFromType = getIntent().getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
        }

        initFragment();
    }

    public BaseWebViewFragment mFragment;

    public void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mFragment = new WebViewBuilder()
                .setWebViewClient(new BindPhoneClient(this, null).setSecondPwdType(mFromType))
                .setUrlLoadable(new ImmediateUrlLoader(new BdussCookieSyncer(getApplicationContext()))).
                        createFragment();
        Bundle bundle = new Bundle(1);
        // The result URL fills the string slot and the current time in milliseconds fills the
        // number slot, giving a different query on each open.
        String url = String.format(LOAD_URL, RESULT_URL, System.currentTimeMillis());
        bundle.putString("extra_url", url);
        // setArguments can throw once a fragment's state is saved; the error is only logged.
        try {
            mFragment.setArguments(bundle);
        } catch (Exception e) {
            DebugLog.e("AboutActivity", e.getMessage(), e);
        }
        ft.add(R.id.content, mFragment, "BaseWebViewFragment");
        // Allows the commit after state is saved; the added fragment may then be lost.
        ft.commitAllowingStateLoss();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // 此处将默认的状态恢复阻断
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    /**
     * super is not called, so no view or fragment state is kept for recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        //交给WebView来自己处理，此处将其阻断
    }
}
