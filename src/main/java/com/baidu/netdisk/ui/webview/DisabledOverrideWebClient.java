/*
 * Decides which URLs a hybrid WebView loads itself and which it routes to native handlers. http
 * and https pass through to the WebView. Any other scheme goes through an ordered chain: the trade
 * platform, bdwpin links, swan links, local handling in the base class, and finally opening an
 * external app. The first handler that accepts the URL ends the chain.
 */
package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.tradeplatform.TradePlatformHelper;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaPopupActivity;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.UriParamParser;
import com.baidu.netdisk.util.ExternalDownloadHelper;
import com.google.gson.Gson;

public class DisabledOverrideWebClient extends BaseWebViewClient {

    public static final String TAG = "DisabledOverrideWebClient";
    public static final String SWAN_URL_PREFIX = "bdnetdisk://swan/";

    /**
     * Set only by the four-argument constructor. It stays 0 with the three-argument one.
     */
    public int mFrom = 0;

    /**
     * The page whose title bar's right button follows this client; null until set.
     */
    public ITitleRightBtnChange mTitleRightBtnChange;

    public DisabledOverrideWebClient(@NonNull final Activity activity, @Nullable ITitleChangeCallBack callback,
                                     final IActionManager manager) {
        super(activity, callback, manager);
    }

    public DisabledOverrideWebClient(@NonNull final Activity activity, @Nullable ITitleChangeCallBack callback,
                                     final IActionManager manager, int from) {
        super(activity, callback, manager);
        mFrom = from;
    }

    public void setTitleRightBtnChange(ITitleRightBtnChange titleRightBtnChange) {
        mTitleRightBtnChange = titleRightBtnChange;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        DebugLog.d(TAG, "url: " + url);
        // Returning false lets the WebView load ordinary web pages itself.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }

        // The activity is read once here and shared by every handler below.
        Activity activity = mActivityReference.get();

        if (TradePlatformHelper.shouldOverrideUrlGotoTradePlatform(url)) {
            TradeCommonApiFacade.gotoTradePlatformUrl(activity, url);
            return true;
        }

        if (handleBdwpinUrl(url, activity)) {
            return true;
        }

        if (gotoNetDiskSwanApp(url)) {
            return true;
        }

        // If no native handler accepts the URL, the current page URL and the target URL are handed
        // to tryOpenExternal. Either way, the method returns true for any non-http URL.
        if (!handleLocally(view, url)) {
            // 当native不能处理的时候，直接跳第三方应用
            ExternalDownloadHelper helper = new ExternalDownloadHelper();
            helper.tryOpenExternal(activity, view.getUrl(), null, url);
        }

        return true;
    }

    /**
     * A bdwpin URL carries JSON params whose url field is checked against the trade platform. If
     * it matches, the platform is opened and the hosting rich-media activity is finished.
     */
    private boolean handleBdwpinUrl(String url, Activity activity) {
        if (!url.startsWith("bdwpin")) {
            return false;
        }

        InvokeParam param = new UriParamParser().parseUri(url);
        if (param == null) {
            return false;
        }

        try {
            Gson gson = new Gson();
            // Malformed JSON throws and is caught below. The method then returns false, and
            // shouldOverrideUrlLoading continues to the swan and local checks.
            OpeartePmallUrlParam p = gson.fromJson(param.mParams, OpeartePmallUrlParam.class);
            if (p == null) {
                return false;
            }
            if (TradePlatformHelper.shouldOverrideUrlGotoTradePlatform(p.getUrl())) {
                TradeCommonApiFacade.gotoTradePlatformUrl(activity, p.getUrl());
                if (activity instanceof RichMediaPopupActivity) {
                    RichMediaPopupActivity.finishActivity();
                } else if (activity instanceof RichMediaActivity) {
                    RichMediaActivity.finishActivity();
                }
                return true;
            }
        } catch (Exception e) {
            DebugLog.d(TAG, e.toString());
        }
        return false;
    }

    /**
     * Only the prefix is tested. A match makes shouldOverrideUrlLoading return true with no
     * further handling, so such URLs never reach handleLocally.
     */
    private boolean gotoNetDiskSwanApp(String url) {
        if (url.startsWith(SWAN_URL_PREFIX)) {
            return true;
        }
        return false;
    }
}
