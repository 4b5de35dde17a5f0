/*
 * Opens a web page inside the app's web-view screen, started from an intent that carries the URL.
 * getStartIntent checks the network and the URL before building that intent; initFragment then
 * assembles a web-view fragment whose client uses the hybrid action manager from getActionManager.
 * The title bar's right button acts as a finish button: it starts hidden, the page can show or
 * hide it through changeTitleRightBtn, and after each back navigation it is shown only while the
 * page history can still go back.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.ui.webview.BaiDuOverrideWebClient;
import com.baidu.netdisk.ui.webview.BaiDuWebView;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.ITitleRightBtnChange;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.ProgressWebChromeClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.hybrid.action.FileChooserAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.ITitleBarAction;
import com.baidu.netdisk.util.ToastHelper;

public class BaiduSearchActivity extends BaseWebViewActivity implements ITitleRightBtnChange, ITitleBarAction {

    public static final String TAG = "BaiduSearchActivity";

    public static final String FROM_BAIDU = "from_baidu";

    /**
     * Returns null instead of an intent when the network is down (after a toast) or the URL is
     * empty, so callers must check before starting. The network test runs first, so with no
     * network the toast appears even for an empty URL.
     */
    public static Intent getStartIntent(Context context, String url) {
        NetworkChecker checker = new NetworkChecker(context);
        if (!checker.isNetworkAvailable()) {
            ToastHelper.showAppResToast(R.string.network_exception_message);
            return null;
        }
        DebugLog.i(TAG, "getStartIntent url:" + url);

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        //添加返回方式flag
        bundle.putInt("com.baidu.netdisk.ui.webview.BaseWebViewActivity.FINISH_TO_OTHER_PAGE", 4);
        DebugLog.i(TAG, "BaiduSearchActivity use url:" + url);
        Intent intent = new Intent(context, BaiduSearchActivity.class);
        // The new-task flag lets a non-activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setRightLayoutVisible(false);
    }

    @Override
    public void initFragment() {
        // Each call to getActionManager builds a new manager, so this client holds its own
        // instance.
        BaiDuOverrideWebClient mWebViewClient = new BaiDuOverrideWebClient(this, this, getActionManager());
        mWebViewClient.setActivity(this);
        mFragment = new WebViewBuilder()
                .setWebViewClient(mWebViewClient)
                .setDownloadListener(new BaseOnDownloadListener())
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext())))
                .setWebChromeClient(new ProgressWebChromeClient())
                .setWebView(new BaiDuWebView(this))
                .createFragment();
        // setArguments can throw once a fragment's state is saved; the error is only logged and
        // the fragment keeps no arguments from the intent.
        try {
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.content, mFragment, "BaseWebViewFragment");
        // Commits even after the activity state is saved, at the cost that the add can be lost if
        // that state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onRightButtonClicked(View v) {
        finish();
    }

    @Override
    public void controlRightBtn(int position, int type, String iconApp, String reserve) {
    }

    @Override
    public void changeTitleRightBtn(boolean showOrHide) {
        if (mTitleBar != null) {
            mTitleBar.setRightLayoutVisible(showOrHide);
            mTitleBar.setRightButtonTagVisible(showOrHide);
        }
    }

    @Override
    public IActionManager getActionManager() {
        return new HybridActionManager.Builder()
                .setTitle(new FileChooserAction(this, this))
                .build();
    }

    @Override
    public void goBackPage() {
        super.goBackPage();
        showFinishButtonVisible();
    }

    public void showFinishButtonVisible() {
        // Reads the fragment's back history: while there are earlier pages, the finish button is
        // shown. mFragment must already have been created by initFragment.
        if (mFragment.canGoback()) {
            mTitleBar.setRightLayoutVisible(true);
        } else {
            mTitleBar.setRightLayoutVisible(false);
        }
    }
}
