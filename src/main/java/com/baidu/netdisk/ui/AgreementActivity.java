/*
 * Shows an agreement or policy page, either in a plain WebView or in a web view fragment, and
 * offers static helpers that start it or open the same pages in an external viewer. The static
 * helpers put a title, a remote URL, an optional local asset URL and an origin tag into intent
 * extras. initParams reads them into the fields with defaults, initView uses the origin to pick a
 * path, and onCreate puts the title into the title bar. The WebView path loads only the remote URL
 * and swaps in an error view on failure, while the fragment path falls back to the local asset
 * when offline.
 */
package com.baidu.netdisk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.ProgressWebChromeClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

/**
 * Acts as its own title-bar listener and, through getActivity, as its own view host.
 */
public class AgreementActivity extends BaseActivity implements IBaseView, ICommonTitleBarClickListener {
    public static final String TAG = "AgreementActivity";
    /**
     * Intent extra keys that the static helpers write and initParams reads; changing a key breaks
     * callers that build the intent themselves.
     */
    public static final String TITLE_FLAG = "title_flag";
    public static final String LOCAL_FILE_LOCATION = "local_file_location";
    public static final String NET_FILE_LOCATION = "net_file_location";
    public static final String EXTRA_FROM = "extra_from";
    /**
     * Origin value that selects the direct WebView path in initView; any other origin, including
     * null, selects the fragment path.
     */
    public static final String FROM_NETDISK_APPLICATION = "from_netdisk_application";

    public static final String ABOUT_FILE_NET = "https://docs.example/netdisk/duty_mobi/";
    public static final String PERMISSION_FILE_NET = "https://docs.example/wap/privacyduty";
    /**
     * Asset page bundled with the app, used by the fragment path only when the device is offline.
     */
    public static final String PERMISSION_FILE_LOCAL = "file:///android_asset/duty.html";

    // 隐私协议
    public static final String PRIVACY_FILE_NET = "https://docs.example/wap/privacy_policy";

    public static final String AUTO_FILE_NET = "https://docs.example/disk/main#/protocol/autoduty";

    // 断点续传
    public static final String TRANSFER_FILE_NET = "https://docs.example/disk/main#/protocol/transferright";

    // vip会员服务协议
    public static final String VIP_FILE_NET = "https://docs.example/disk/main#/protocol/vipduty";
    /**
     * mFrom: 打开来源
     */
    public String mFrom;
    /**
     * mLocalFile: 本地加载地址
     */
    public String mLocalFile;
    /**
     * mNetFile: 服务端拉取的地址
     */
    public String mNetFile;
    /**
     * mTitle: 协议页标题
     */
    public String mTitle;
    /**
     * Created in initWebView and released in onDestroy; stays null on the fragment path, so the
     * teardown in onDestroy is skipped there.
     */
    public WebView mWebView;
    /**
     * 在线协议
     */
    public static void showUserPolicyByBrowser(Context context) {
        // These browser helpers hand an ACTION_VIEW intent to whatever app handles the URL instead
        // of using this activity; startActivity throws ActivityNotFoundException if no app can
        // handle it.
        Intent goodIntent = new Intent();
        goodIntent.setAction(Intent.ACTION_VIEW);
        goodIntent.setData(Uri.parse(ABOUT_FILE_NET));
        context.startActivity(goodIntent);
    }
    /**
     * 在线隐私协议
     */
    public static void showPrivacyPolicyByBrowser(Context context) {
        Intent goodIntent = new Intent();
        goodIntent.setAction(Intent.ACTION_VIEW);
        goodIntent.setData(Uri.parse(PRIVACY_FILE_NET));
        context.startActivity(goodIntent);
    }

    /**
     * 隐私协议
     */
    public static void showPrivacyPolicy(Context context) {
        // A null origin means the page always opens through the fragment path.
        showPrivacyPolicy(context, null);
    }

    /**
     * 隐私协议
     */
    public static void showPrivacyPolicy(Context context, String from) {
        // 隐私协议
        final Intent intent = new Intent();
        intent.setClass(context, AgreementActivity.class);
        intent.putExtra(AgreementActivity.TITLE_FLAG,
                context.getString(R.string.privacy_policy));
        intent.putExtra(AgreementActivity.NET_FILE_LOCATION,
                PRIVACY_FILE_NET);
        // The origin passed here decides in initView whether the direct WebView or the fragment is
        // used.
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    /**
     * 权限说明
     */
    public static void showPermissionPolicy(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AgreementActivity.class);
        intent.putExtra(TITLE_FLAG, context.getString(R.string.permission_explain));
        // Only this helper supplies a local file, so the permission page is the only one that can
        // be shown offline.
        intent.putExtra(LOCAL_FILE_LOCATION, PERMISSION_FILE_LOCAL);
        intent.putExtra(NET_FILE_LOCATION, PERMISSION_FILE_NET);
        context.startActivity(intent);
    }

    /**
     * 使用浏览器打开 autoduty 协议页
     */
    public static void showAutoByBrowser(Context context) {
        Intent goodIntent = new Intent();
        goodIntent.setAction(Intent.ACTION_VIEW);
        goodIntent.setData(Uri.parse(AUTO_FILE_NET));
        context.startActivity(goodIntent);
    }

    /**
     * 显示断点续传授权协议
     */
    public static void showTransferByBrowser(Context context) {
        Intent goodIntent = new Intent();
        goodIntent.setAction(Intent.ACTION_VIEW);
        goodIntent.setData(Uri.parse(TRANSFER_FILE_NET));
        context.startActivity(goodIntent);
    }

    /**
     * 使用浏览器打开vip会员服务协议
     */
    public static void showVipByBrowser(Context context) {
        Intent goodIntent = new Intent();
        goodIntent.setAction(Intent.ACTION_VIEW);
        goodIntent.setData(Uri.parse(VIP_FILE_NET));
        context.startActivity(goodIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Reuses a title bar the base class may already have made and creates one only when none
        // exists.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        // Reads mTitle, so the title is shown only if initParams has filled it by this point;
        // otherwise it is null.
        mTitleBar.setMiddleTitle(mTitle);
        mTitleBar.setTopTitleBarClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    public void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra(TITLE_FLAG);
            // A missing title falls back to the generic protocol text, and a missing remote URL
            // falls back to the user agreement page. The local file and origin have no defaults
            // and may stay null.
            if (mTitle == null) {
                mTitle = getString(R.string.protocol_text);
            }
            mLocalFile = intent.getStringExtra(LOCAL_FILE_LOCATION);
            mNetFile = intent.getStringExtra(NET_FILE_LOCATION);
            if (mNetFile == null) {
                mNetFile = ABOUT_FILE_NET;
            }
            mFrom = intent.getStringExtra(EXTRA_FROM);
        } else {
            // Without an intent, only the title and remote URL get defaults; mLocalFile and mFrom
            // stay null, which leads to the fragment path loading the remote page.
            mTitle = getString(R.string.protocol_text);
            mNetFile = ABOUT_FILE_NET;
        }
    }

    @Override
    public void initView() {
        // Uses equals on the constant, so a null mFrom selects the fragment without throwing.
        if (FROM_NETDISK_APPLICATION.equals(mFrom)) {
            initWebView();
        } else {
            initFragment();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        //支持LocalStorage
        settings.setDomStorageEnabled(true);

        //禁止加载file://协议
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        String userAgent = settings.getUserAgentString();
        // Appends a marker to the default agent, e.g. an agent ending in "Safari/537.36" becomes
        // "...Safari/537.36:Android".
        settings.setUserAgentString(userAgent + ":Android");
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loading an empty page and clearing history stops the current content first. The view
            // is then detached from the FrameLayout it was added to in initWebView and destroyed,
            // and the field is nulled so a repeat call does nothing.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        // The WebView is released before the base class tears down.
        super.onDestroy();
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View v) {
        // empty
    }

    public void initFragment() {
        // The two containers share the screen, so the raw WebView container is hidden and the
        // fragment container shown.
        findViewById(R.id.content_webview).setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        BaseWebViewFragment webViewFragment = new WebViewBuilder()
                .setWebViewClient(new DisabledOverrideWebClient(this, null,
                        getActionManager()))
                .setWebChromeClient(new ProgressWebChromeClient())
                .setDownloadListener(new BaseOnDownloadListener())
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(
                        getApplicationContext())))
                .createFragment();

        // 添加参数
        Bundle args = new Bundle();
        try {
            String url;
            // Uses the remote URL when online or when there is no local file. Example: the
            // permission page offline loads the asset page, while the privacy page offline still
            // tries the remote URL because it has no local file.
            if (ConnectivityState.isConnected(getApplicationContext())
                    || TextUtils.isEmpty(mLocalFile)) {
                DebugLog.d(TAG, "加载云端文件");
                url = mNetFile;
            } else {
                DebugLog.d(TAG, "加载本地文件");
                url = mLocalFile;
            }
            args.putString("extra_url", url);
            webViewFragment.setArguments(args);
        } catch (Exception e) {
            DebugLog.e("AboutActivity", e.getMessage(), e);
        }
        fragmentTransaction.add(R.id.content, webViewFragment, "BaseWebViewFragment");
        // Allows the commit even after state has been saved, accepting that this transaction may
        // be lost instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * @return {@link HybridActionManager} 表示 Hybrid与Native交互方式
     */
    public IActionManager getActionManager() {
        // Builds a new manager on each call; the fragment's web client gets its own instance.
        return new HybridActionManager.Builder()
                .setEnvPermission(new HybridActionPermission(this))
                .build();
    }
    /**
     * 初始化webview
     */
    public void initWebView() {
        final FrameLayout contentWebViewLayout =
                (FrameLayout) findViewById(R.id.content_webview);
        // Built on the application context, so the view holds no reference to this activity.
        mWebView = new WebView(getApplicationContext());

        final FrameLayout emptyViewLayout =
                (FrameLayout) findViewById(R.id.empty_view_layout);
        final EmptyView emptyView = (EmptyView) findViewById(R.id.empty_view);

        contentWebViewLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.content).setVisibility(View.GONE);
        // Starts with the web content shown and the error layout hidden; the client callbacks
        // below reverse this on failure.
        emptyViewLayout.setVisibility(View.GONE);

        // This path always uses the remote URL; mLocalFile is ignored even when offline.
        final String url = mNetFile;
        DebugLog.d(TAG, "加载url: " + url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of passing it to
                // another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                DebugLog.d(TAG, "onReceivedError errorCode = " + errorCode
                        + " description = " + description
                        + " failingUrl = " + failingUrl);
                // Skips the view changes once the activity is finishing, since its views are being
                // torn down.
                if (isFinishing()) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the web content with the error view and a refresh control.
                emptyView.setLoadError(R.string.wap_load_error);
                emptyView.setRefreshVisibility(View.VISIBLE);
                emptyViewLayout.setVisibility(View.VISIBLE);
                contentWebViewLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                DebugLog.v(TAG, "https error !" + error.toString());
                if (isFinishing()) {
                    return;
                }
                // Cancelling aborts the load whose certificate failed instead of continuing with
                // it.
                handler.cancel();
                emptyView.setLoadError(R.string.wap_load_error);
                emptyView.setRefreshVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                emptyViewLayout.setVisibility(View.VISIBLE);
                contentWebViewLayout.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        initWebSettings(mWebView.getSettings());
        mWebView.loadUrl(url);
        // Added to the container only after loading has started; onDestroy relies on this parent
        // to detach it.
        contentWebViewLayout.addView(mWebView);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        //去掉系统的default行为
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Remove the framework's saving of the fragments' states.
    }

    @Override
    public Activity getActivity() {
        // Lets the view interface return this activity as its host.
        return this;
    }
}
