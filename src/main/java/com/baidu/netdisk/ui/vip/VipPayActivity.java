/*
 * Hosts the VIP purchase web page in a web-view fragment and provides static helpers that build
 * its launch Intent. getStartIntent refuses to build an Intent when there is no network. Otherwise
 * it puts the target URL under "extra_url" and, in the code-based variant, the source code under
 * EXTRA_FROM. initFragment passes those extras unchanged to the fragment, whose web client is
 * VipWebClient. When the user leaves without a successful purchase, onBackPressed notifies
 * OnlineTaskManager for the unzip and video-upload sources.
 */
package com.baidu.netdisk.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VipTipConfig;
import com.baidu.netdisk.featureflags.FeatureCodeMapper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.task.OnlineTaskManager;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.ProgressWebChromeClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;

public class VipPayActivity extends BaseWebViewActivity {


    /**
     * Key for the int source code; onBackPressed reads it back with default 0 to decide which task
     * to notify.
     */
    public final static String EXTRA_FROM = "com.baidu.netdisk.EXTRA_FROM";
    public final static String TAG = "VipPayActivity";
    public ImageView mImage_exit;

    /**
     * Computed once when the class loads; getStartIntent checks whether the URL contains it to
     * decide whether the source goes in as a from= parameter.
     */
    public static final String MAIN_PAY_URL = ServerUrl.getVipBuyUrlByConfig();
    //不同的geek 传参不一样
    public static final int TO_VIP_PAY = 201;
    /**
     * Selectors for getStartIntent's buyType: 201 appends ?go=buyvip, 202 appends ?go=buysvip, and
     * any other value leaves the base URL unchanged.
     */
    public static final int TO_SVIP_PAY = 202;

    public static void startActivity(Activity activity) {
        // Launches with the bottom buy URL from the VIP center server config; nothing starts when
        // getStartIntent returns null because the network check failed.
        VipTipConfig config = new VipTipConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIP_CENTER));
        Intent intent = getStartIntent(activity, config.bottomVipBuyUrl);
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


    /**
     * 根据code 去区分来源
     */
    public static void startActivity(Activity activity, int code) {
        // Always asks for the ordinary VIP page, tagged with the given source code.
        Intent intent = getStartIntent(activity, code, TO_VIP_PAY);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static Intent getStartIntent(Context content, int code, int buyType) {
        VipTipConfig config = new VipTipConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIP_CENTER));
        String url = config.bottomVipBuyUrl;
        switch (buyType) {
            case TO_VIP_PAY:
                url += "?go=buyvip";
                break;
            case TO_SVIP_PAY:
                url += "?go=buysvip";
                break;
            default:
                break;
        }
        FeatureCodeMapper mapper = new FeatureCodeMapper(code);
        String value = mapper.keyForCode();
        // If the URL contains MAIN_PAY_URL and the mapped key k is non-empty, the result is
        // base?go=buyvip&from=k. Otherwise the raw key follows the &, so an empty key leaves a
        // trailing & and a null key appends the text null. With an unmatched buyType there is no
        // ?, and the & follows the base URL directly.
        url = url + "&" + (url.contains(MAIN_PAY_URL) && !TextUtils.isEmpty(value) ? "from=" + value : value);
        Intent intent = getStartIntent(content, url);
        if (intent == null) {
            return null;
        }
        // Stored so onBackPressed can later tell which flow opened the page.
        intent.putExtra(EXTRA_FROM, code);
        return intent;
    }


    /**
     * 根据Url 去区分来源
     */
    public static Intent getStartIntent(Context content, String url) {
        NetworkChecker checker = new NetworkChecker(content);
        // Without network no Intent is built and null is returned, which every caller in this
        // class checks before starting anything.
        if (!checker.checkNetwork()) {
            return null;
        }

        // A null or empty URL falls back to the configured bottom buy URL.
        if (TextUtils.isEmpty(url)) {
            VipTipConfig config = new VipTipConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIP_CENTER));
            url = config.bottomVipBuyUrl;
        }
        Bundle mBundle = new Bundle();
        // initFragment later hands these extras to the fragment as its arguments.
        mBundle.putString("extra_url", url);
        Intent intent = new Intent(content, VipPayActivity.class);
        intent.putExtras(mBundle);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        DebugLog.v(TAG, "on create");
    }

    @Override
    public void initView() {
        mImage_exit = (ImageView) findViewById(R.id.image_exit);
        mImage_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        DebugLog.v("jdoe", "on init");
    }

    @Override
    public void initFragment() {
        mFragment = new WebViewBuilder().setWebViewClient(new VipWebClient(this, this, getActionManager()))
                .setWebChromeClient(new ProgressWebChromeClient())
                .setDownloadListener(new BaseOnDownloadListener())
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(this.getApplicationContext()))).createFragment();
        // A failure while setting the arguments is only logged, and the fragment is still added.
        try {
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(R.id.content_url, mFragment, "BaseWebViewFragment");
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved; the trade-off is that the transaction can be lost if that state is restored.
        trans.commitAllowingStateLoss();
    }

    /**
     * 安卓手机的回退也会触发
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The originating task is told only when no purchase succeeded: source 22 leads to
        // handleActivity(this, 3, 2) and source 8 to handleActivity(this, 7, 2).
        if (!isBuyVipSuccess()) {
            if (isFromUnzip()) {
                OnlineTaskManager.getInstance().handleActivity(this, 3, 2);
            }

            if (isUploadVideo()) {
                OnlineTaskManager.getInstance().handleActivity(this, 7, 2);
            }
        }
    }


    private boolean isFromUnzip() {
        // A missing extra reads as 0, which matches neither this check nor the check for 8.
        return getIntent().getIntExtra(EXTRA_FROM, 0) == 22;

    }

    private boolean isUploadVideo() {
        return getIntent().getIntExtra(EXTRA_FROM, 0) == 8;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTitleChange(String title, String url) {
    }
}
