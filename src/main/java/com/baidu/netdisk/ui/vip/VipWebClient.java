/*
 * Web-view client for the VIP purchase page that decides which navigations the app takes over and
 * records page-load errors as statistics. shouldOverrideUrlLoading tries, in order, the base
 * class's local handling, tel: links opened in the dialer, and URLs the trade platform claims.
 * Anything else returns false, so the web view loads it itself. onReceivedError keeps the base
 * behaviour and then records the error code, description and failing URL.
 */
package com.baidu.netdisk.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.Statistics.BaseStatsRecorder;
import com.baidu.netdisk.tradeplatform.TradePlatformHelper;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.ui.webview.BaseWebViewClient;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.NetDiskWebView;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值购买页面  Webview
 */


public final class VipWebClient extends BaseWebViewClient {

    public static final String TAG = "VipClient";


    public VipWebClient(@NonNull Activity activity, @NonNull ITitleChangeCallBack callBack, IActionManager actionManager) {
        super(activity, callBack, actionManager);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The view is cast to NetDiskWebView; when it has no fragment, the navigation is consumed
        // by returning true, so nothing loads.
        BaseWebViewFragment fragment = ((NetDiskWebView) view).getWebViewFragment();
        if (fragment == null) {
            return true;
        }
        Activity activity = fragment.getActivity();

        //先分发给基类.如果基类没有对应操作.再进行父类的处理.
        if (handleLocally(view, url)) {
            return true;
        }

        if (url.startsWith("tel:")) {
            // A tel: URL with no live activity is not consumed here and falls through to the
            // trade-platform check.
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        }

        if (TradePlatformHelper.shouldOverrideUrlGotoTradePlatform(url)) {
            TradeCommonApiFacade.gotoTradePlatformUrl(activity, url);
            return true;
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // The stat is a one-element JSON array holding error_num, description and falling_url. If
        // building the object throws, the array stays empty and is still recorded.
        JSONArray statsArray = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("error_num", errorCode);
            json.put("description", description);
            json.put("falling_url", failingUrl);
            statsArray.put(json);
        } catch (JSONException e) {
            DebugLog.e(TAG, "JSONException", e);
        }
        BaseStatsRecorder recorder = new BaseStatsRecorder();
        recorder.record("base_stats_points", statsArray.toString(), "vip_web_view_error");
    }

}
