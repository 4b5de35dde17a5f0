/*
 * Steers navigation and page events for a business page shown in a NetDiskWebView. handleLocally
 * gets each URL first, then "tel:" links open the dialer and trade-platform links go to the trade
 * facade. Any other URL is left for the WebView to load itself. Whether a page finishes or fails,
 * the fragment's Lottie loading animation is hidden. A failure is also recorded as a statistics
 * event holding the error code, description and failing URL.
 */
package com.baidu.netdisk.ui.businessplatform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.Statistics;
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
 * 业务页面的 WebViewClient
 */
public class BusinessSingleInterestsClient extends BaseWebViewClient {

    public static final String TAG = "BusinessSingleInterestsClient";

    public BusinessSingleInterestsClient(@NonNull Activity activity,
                                         @NonNull ITitleChangeCallBack webViewTitleCallBack,
                                         IActionManager iActionManager) {
        super(activity, webViewTitleCallBack, iActionManager);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The cast requires the view to be a NetDiskWebView, otherwise a ClassCastException is
        // thrown.
        BaseWebViewFragment webViewFragment = ((NetDiskWebView) view).getWebViewFragment();
        if (webViewFragment == null) {
            // Returning true with no fragment cancels the load, so the page does not navigate.
            return true;
        }
        Activity mActivity = webViewFragment.getActivity();

        if (handleLocally(view, url)) {
            return true;
        }
        // The activity must still be alive, for example with "tel:123" the dial screen opens with
        // the number filled in but no call placed. If the activity is gone, the URL falls through
        // to the checks below.
        if (url.startsWith("tel:") && mActivity != null && !mActivity.isFinishing()) {
            Intent dilerIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            mActivity.startActivity(dilerIntent);
            return true;
        }

        if (TradePlatformHelper.shouldOverrideUrlGotoTradePlatform(url)) {
            TradeCommonApiFacade.gotoTradePlatformUrl(mActivity, url);
            return true;
        }

        // False lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The activity can be gone by the time the page finishes, so both the base handling and
        // the animation change are skipped when it is null or finishing.
        Activity mActivity = mActivityReference.get();
        if ((null != mActivity)
                && !mActivity.isFinishing()) {
            super.onPageFinished(view, url);
            BaseWebViewFragment webViewFragment = ((NetDiskWebView) view).getWebViewFragment();
            if (webViewFragment == null) {
                return;
            }
            webViewFragment.getLottieAnimationView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // The base error handling runs before the local work and is not skipped when the fragment
        // is missing.
        super.onReceivedError(view, errorCode, description, failingUrl);
        BaseWebViewFragment webViewFragment = ((NetDiskWebView) view).getWebViewFragment();
        if (webViewFragment == null) {
            return;
        }
        webViewFragment.getLottieAnimationView().setVisibility(View.GONE);

        //自定义统计
        JSONArray array = new JSONArray();
        // For example, error code -2 with description "net::ERR_NAME_NOT_RESOLVED" gives a
        // one-element array holding error_num, description and falling_url. If a put throws, the
        // error is logged and the array may stay empty.
        try {
            JSONObject errorObject = new JSONObject();
            errorObject.put("error_num", errorCode);
            errorObject.put("description", description);
            errorObject.put("falling_url", failingUrl);
            array.put(errorObject);
        } catch (JSONException exception) {
            KernelLog.error(TAG, "JSONException", exception);
        }
        // The record is written even after a JSON failure, in which case it may hold "[]".
        new Statistics.BaseStatsRecorder().record("base_stats_points", array.toString(), "vip_web_view_error");
    }
}
