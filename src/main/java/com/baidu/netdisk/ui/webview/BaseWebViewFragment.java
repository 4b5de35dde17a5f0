package com.baidu.netdisk.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.action.IWebViewListener;
import com.baidu.netdisk.ui.widget.EmptyView;

/**
 * 承载网盘页面的Fragment：由WebViewBuilder配置WebView、各个client和url加载方式，
 * 从参数"extra_url"取页面地址；加载中、进度、出错时的视图由client通过getter控制
 */
public class BaseWebViewFragment extends BaseFragment implements IBaseView, IBaseWebView, IWebViewListener {
    public static final String TAG = "BaseWebViewFragment";

    public static final String EXTRA_URL = "extra_url";

    public NetDiskWebView mWebView;
    public WebViewClient mWebViewClient;
    public WebChromeClient mWebChromeClient;
    public DownloadListener mDownloadListener;
    public HybridPerformanceRecord mPerformanceStatic;
    public IUrlLoadable mUrlLoadable;
    public IStateCallback mStateCallback;

    public ProgressBar mProgressBar;
    public TextView mTextLoading;
    public LottieAnimationView mLottieAnimationView;
    public EmptyView mEmptyView;

    /**
     * 最近一次交给updateView的地址，刷新和外部打开时使用
     */
    public String mOriginalUrl;
    public boolean mIsError;

    /**
     * 用builder里的配置初始化，需在fragment添加到界面之前调用
     */
    public void init(WebViewBuilder builder) {
        mWebView = builder.getWebView();
        mWebViewClient = builder.webViewClient;
        mWebChromeClient = builder.getWebChromeClient();
        mDownloadListener = builder.getDownloadListener();
        mPerformanceStatic = builder.getPerformanceStatic();
        mUrlLoadable = builder.getUrlLoadable();
        mStateCallback = builder.getStateCallback();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mStateCallback != null && context instanceof Activity) {
            mStateCallback.onAttach((Activity) context);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mPerformanceStatic != null) {
            mPerformanceStatic.setStartTime(System.currentTimeMillis());
        }
        mLayoutView = inflater.inflate(R.layout.fragment_base_webview, container, false);
        mProgressBar = (ProgressBar) findViewById(R.id.base_webview_progress);
        mTextLoading = (TextView) findViewById(R.id.base_webview_text_loading);
        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.base_webview_lottie);
        mEmptyView = (EmptyView) findViewById(R.id.base_webview_empty_view);
        mEmptyView.setLoadError(R.string.base_webview_load_error);
        mEmptyView.setRefreshListener(new EmptyView.IEmptyRefreshListener() {
            @Override
            public void refresh() {
                BaseWebViewFragment.this.refresh();
            }
        });

        if (mWebView == null) {
            mWebView = new NetDiskWebView(inflater.getContext());
        }
        mWebView.setWebViewFragment(this);
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        FrameLayout webViewContainer = (FrameLayout) findViewById(R.id.base_webview_container);
        webViewContainer.addView(mWebView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (mWebViewClient != null) {
            mWebView.setWebViewClient(mWebViewClient);
        }
        mWebView.setWebChromeClient(mWebChromeClient != null ? mWebChromeClient : new WebChromeClient());
        if (mDownloadListener != null) {
            mWebView.setDownloadListener(mDownloadListener);
        }
        return mLayoutView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStateCallback != null) {
            mStateCallback.onViewStateChanged(this, true);
        }
        Bundle arguments = getArguments();
        updateView(arguments == null ? null : arguments.getString(EXTRA_URL));
    }

    /**
     * 加载页面：有IUrlLoadable时由它加参数、同步cookies后加载，否则直接加载；空地址显示出错视图
     */
    public void updateView(String url) {
        DebugLog.d(TAG, "updateView " + url);
        mOriginalUrl = url;
        if (mWebView == null || mLayoutView == null) {
            return;
        }
        if (mUrlLoadable != null) {
            mUrlLoadable.loadUrl2(this, url);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setError(true);
            mEmptyView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.INVISIBLE);
            mTextLoading.setVisibility(View.GONE);
            return;
        }
        setError(false);
        mEmptyView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }

    /**
     * 重新加载最初的地址（出错页的刷新按钮也走这里）
     */
    public void refresh() {
        updateView(mOriginalUrl);
    }

    public boolean canGoback() {
        return mWebView != null && mWebView.canGoBack();
    }

    /**
     * @return true 页面后退了一步；false 没有可后退的历史，由宿主处理返回
     */
    public boolean goBack() {
        if (canGoback()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    public String getPerformanceLogID() {
        return mPerformanceStatic == null ? null : mPerformanceStatic.getSessionId();
    }

    public boolean isError() {
        return mIsError;
    }

    public void setError(boolean error) {
        mIsError = error;
    }

    @Override
    public NetDiskWebView getWebView() {
        return mWebView;
    }

    @Override
    public WebView getBaseWebView() {
        return mWebView;
    }

    @Override
    public void setFragmentArguments(@Nullable Bundle bundle) {
        setArguments(bundle);
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public TextView getTextLoading() {
        return mTextLoading;
    }

    public LottieAnimationView getLottieAnimationView() {
        return mLottieAnimationView;
    }

    public EmptyView getEmptyView() {
        return mEmptyView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (mStateCallback != null) {
            mStateCallback.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        if (mStateCallback != null) {
            mStateCallback.onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mStateCallback != null) {
            mStateCallback.onViewStateChanged(this, !hidden);
        }
    }

    @Override
    public void onDestroyView() {
        if (mStateCallback != null) {
            mStateCallback.onDestroyView();
        }
        if (mWebView != null) {
            mWebView.setWebViewFragment(null);
            mWebView.destroyWebView();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
