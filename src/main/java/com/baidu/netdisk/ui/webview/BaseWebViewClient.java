package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.netdisk.ui.webview.hybrid.WpjsConstants;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionBase;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.UriParamParser;

import java.lang.ref.WeakReference;

/**
 * 网盘页面的WebViewClient：页面标题回调宿主，bdwpin://链接按名称分发给hybrid action，
 * 加载前同步账号cookies
 */
public class BaseWebViewClient extends WebViewClient implements ICookiesSyncable {
    public static final String TAG = "BaseWebViewClient";

    /**
     * 宿主Activity，只弱引用；用application context创建时为空引用
     */
    public WeakReference<Activity> mActivityReference;

    public Context mContext;

    public ITitleChangeCallBack mTitleChangeCallBack;

    public IActionManager mActionManager;

    /** 标题栏右侧按钮的宿主；每个新页面开始时先隐藏按钮，由页面再决定显示 */
    public ITitleRightBtnChange mTitleRightBtnChange;

    /** 承载此WebView的fragment */
    public BaseWebViewFragment mFragment;

    public BaseWebViewClient(Context context) {
        mContext = context.getApplicationContext();
        mActivityReference = new WeakReference<Activity>(context instanceof Activity ? (Activity) context : null);
    }

    public BaseWebViewClient(Activity activity, ITitleChangeCallBack callBack) {
        this(activity, callBack, null);
    }

    public BaseWebViewClient(Activity activity, ITitleChangeCallBack callBack, IActionManager actionManager) {
        this(activity);
        mTitleChangeCallBack = callBack;
        mActionManager = actionManager;
    }

    @Override
    public void syncCookies(String url) {
        new CookiesSyncer(mContext).syncCookies(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleLocally(view, url);
    }

    public void setTitleRightBtnChange(ITitleRightBtnChange titleRightBtnChange) {
        mTitleRightBtnChange = titleRightBtnChange;
    }

    public void setFragment(BaseWebViewFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mTitleRightBtnChange != null) {
            mTitleRightBtnChange.changeTitleRightBtn(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mTitleChangeCallBack != null && view != null) {
            mTitleChangeCallBack.onTitleChange(view.getTitle(), url);
        }
    }

    /**
     * 由native处理链接：bdwpin://{action}/{callbackId}/{callbackName}?params={json}交给同名的hybrid action。
     * 只有服务端、内置或白名单页面才能调用action。
     *
     * @return true 链接已被native处理，不再交给WebView或外部应用
     */
    public boolean handleLocally(WebView view, String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith(WpjsConstants.SCHEME + "://")) {
            return false;
        }
        if (mActionManager == null) {
            DebugLog.d(TAG, "no action manager for " + url);
            return false;
        }
        String pageUrl = view == null ? null : view.getUrl();
        if (pageUrl == null || !mActionManager.hasAction(pageUrl)) {
            DebugLog.d(TAG, "page not allowed to call actions: " + pageUrl);
            return true;
        }
        InvokeParam param = new UriParamParser().parseUri(url);
        if (param == null || param.tag == null) {
            return true;
        }
        HybridActionBase action = mActionManager.getAction(param.tag.secondaryTag);
        if (action == null) {
            DebugLog.d(TAG, "no action " + param.tag.secondaryTag);
            return true;
        }
        action.doAction(param);
        return true;
    }

    public boolean interceptUrl(WebView view, String url) {
        return handleLocally(view, url);
    }
}
