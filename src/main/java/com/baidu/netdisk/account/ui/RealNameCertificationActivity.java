/*
 * Displays the real-name certification web page in a web view fragment under a title bar, and
 * closes once the page reaches FORWARD_URL. initView builds the fragment with a cookie-syncing
 * immediate loader and a web client that reports URL changes to mTitleChangeCallBack, which
 * finishes the activity on that address.
 */
package com.baidu.netdisk.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

public class RealNameCertificationActivity extends BaseActivity implements ITitleChangeCallBack, ICommonTitleBarClickListener {
    public static final String TAG = "RealNameCertificationActivity";

    /**
     * Computed once at class load; it is embedded in the certification URL and also compared
     * against later page URLs.
     */
    public static final String FORWARD_URL = ServerUrl.getPcsBaseUrl() + "auth/emptyna";

    public BaseWebViewFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, hence before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("real_name_certification_show");
        initTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_ban_appeal;
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    @Override
    public void onTitleChange(String url, String title) {
    }

    private void initTitle() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitle(R.string.real_name_certification_title);
        mTitleBar.setTopTitleBarClickListener(this);
    }

    @Override
    public void initView() {
        initFragment();
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    public void initFragment() {
        // mTitleChangeCallBack is an instance field set during construction, so it is already
        // assigned when the web client receives it here.
        mFragment = new WebViewBuilder()
            .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext())))
            .setWebViewClient(new DisabledOverrideWebClient(this, mTitleChangeCallBack, null))
            .createFragment();

        Bundle bundle = new Bundle(1);
        bundle.putString("extra_url",
            ServerUrl.getRealNameCertificationUrl(FORWARD_URL));
        try {
            // setArguments throws once the fragment has saved state; this fragment is new, and any
            // failure is only logged.
            mFragment.setArguments(bundle);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.content, mFragment, "BaseWebViewFragment");
        // Allowing state loss keeps the commit from throwing after state was saved, at the cost of
        // losing this change if the activity is restored.
        mTransaction.commitAllowingStateLoss();
    }

    public static void startRealNameCertificationActivity(final Activity activity, int requestCode) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, RealNameCertificationActivity.class);
            // A requestCode of 0 or less means no result is wanted, so a plain start is used.
            if(requestCode>0){
                activity.startActivityForResult(intent, requestCode);
            }else {
                activity.startActivity(intent);
            }
        }
    }

    // Closes the page once the web flow redirects to FORWARD_URL
    public ITitleChangeCallBack mTitleChangeCallBack = new ITitleChangeCallBack() {
        @Override
        public void onTitleChange(String url, String title) {
            DebugLog.d(TAG, " RNC DBG onTitleChange url:" + url);
            // Exact string comparison, so a URL with extra query parameters or a trailing slash
            // does not close the page; the isFinishing check stops repeated callbacks from logging
            // the auto-close event twice.
            if (url.equals(FORWARD_URL)) {
                if (!isFinishing()) {
                    finish();
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("real_name_certification_auto_close");
                }
            }
        }
    };
}
