/*
 * Opens an advertisement URL in a web view page. The static helpers build a launch intent only
 * when the network is available and the URL is non-empty; the intent stores the URL under
 * extra_url and carries FLAG_ACTIVITY_NEW_TASK, and when a check fails nothing is started.
 * initFragment builds the web view fragment with WebViewBuilder, passes it the launch extras as
 * arguments and adds it to the content container.
 */
package com.baidu.netdisk.ui.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.ProgressWebChromeClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;

/**
 * 播放气泡广告页
 */
public class PlayerAdvertiseActivity extends BaseWebViewActivity {

    public static final String TAG = "PlayerAdvertiseActivity";

    /**
     * Does nothing when getStartIntent returns null, that is, when offline or when the URL is
     * empty.
     */
    public static void startPlayerAdvertiseActivity(Activity activity, String url) {
        Intent intent = getStartIntent(activity, url);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static Intent getStartIntent(final Context context, final String url) {
        // The network check runs before the URL check, so when offline the call returns null
        // without logging the URL.
        if (!new NetworkChecker(context).isNetworkAvailable()) {
            return null;
        }
        DebugLog.i(TAG, "getStartIntent url:" + url);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Bundle args = new Bundle();
        args.putString("extra_url", url);
        DebugLog.i(TAG, "PlayerAdvertiseActivity use url:" + url);

        Intent intent = new Intent(context, PlayerAdvertiseActivity.class);
        // NEW_TASK lets the intent start from a non-activity context, since getStartIntent accepts
        // any Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public void initFragment() {
        // 实例化广告处理类实体
        DisabledOverrideWebClient webViewClient = new DisabledOverrideWebClient(this, this, getActionManager());
        // 向BaseWebViewFragment提供创建WebViewClient子类的对象
        WebViewBuilder webViewBuilder = new WebViewBuilder()
                .setWebViewClient(webViewClient)
                            .setWebChromeClient(new ProgressWebChromeClient())
                            .setDownloadListener(new BaseOnDownloadListener())
                            .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext())));
        // Stored in the base class field mFragment; the builder combines the four collaborators
        // set above.
        mFragment = webViewBuilder.createFragment();

        // A failure while setting arguments is only logged, and the fragment is still added.
        try {
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Tagged BaseWebViewFragment so it can be found by that tag inside the R.id.content
        // container.
        fragmentTransaction.add(R.id.content, mFragment, "BaseWebViewFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
