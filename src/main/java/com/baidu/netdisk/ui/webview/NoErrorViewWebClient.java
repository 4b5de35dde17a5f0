/*
 * WebView client that routes links with non-http(s) schemes to in-app interception or an external
 * handler. On page or SSL errors it hides the page and marks the owning fragment as errored,
 * instead of showing a WebView error page. Both error callbacks do nothing once the attached
 * activity is gone or finishing.
 */
package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.util.ExternalDownloadHelper;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 该webclient出错时不显示webview的错误页面.
 *
 */
public final class NoErrorViewWebClient extends BaseWebViewClient {
    public static final String TAG = "NoErrorViewWebClient";
    /**
     * 构造NoErrorViewWebClient
     *
     * @param activity 依赖的activity
     * @param iCallBack 回调,通知fragment
     */
    public NoErrorViewWebClient(@NonNull Activity activity, @Nullable ITitleChangeCallBack iCallBack,IActionManager iActionManager) {
        super(activity,iCallBack,iActionManager);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.debug("NoErrorViewWebClient","url: " + url);
        // Returning true stops the WebView from loading the link itself. Only http and https links
        // are left to the WebView. Other links go to interceptUrl first, and only if it declines
        // is an external open attempted with the current page URL.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Activity attachedActivity = mActivityReference.get();
            if(!interceptUrl(view,url)){
                ExternalDownloadHelper _Helper  = new ExternalDownloadHelper();
                _Helper.tryOpenExternal(attachedActivity, view.getUrl(), null, url);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLog.debug("NoErrorViewWebClient","onReceivedError errorCode = " + errorCode + " description = " +
                description + " failingUrl = " + failingUrl);
        final Activity attachedActivity = mActivityReference.get();
        if (attachedActivity == null || attachedActivity.isFinishing()) {
            return;
        }
        // The base handling runs only while the activity is alive, and then the fragment is
        // switched to its error state.
        super.onReceivedError(view, errorCode, description, failingUrl);
        showErrorState(view);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        DebugLog.verbose("NoErrorViewWebClient", "https error !" + error.toString());
        final Activity attachedActivity = mActivityReference.get();
        if (attachedActivity == null || attachedActivity.isFinishing()) {
            return;
        }

        // The SSL failure is cancelled, never proceeded, so the page does not load and the error
        // state is shown.
        handler.cancel();
        showErrorState(view);
    }

    private void showErrorState(WebView view) {
        // Assumes the client is attached to a NetDiskWebView. The method returns quietly if that
        // view has no fragment.
        NetDiskWebView webView = (NetDiskWebView) view;
        BaseWebViewFragment webViewFragment = webView.getWebViewFragment();
        if (webViewFragment == null) {
            return;
        }
        webViewFragment.getEmptyView().setRefreshVisibility(View.INVISIBLE);
        webViewFragment.getEmptyView().setVisibility(View.INVISIBLE);
        // The WebView, empty view, loading text and progress bar are all hidden, and the fragment
        // error flag is set.
        webViewFragment.setError(true);
        webView.setVisibility(View.INVISIBLE);
        webViewFragment.getTextLoading().setVisibility(View.GONE);
        webViewFragment.getProgressBar().setVisibility(View.INVISIBLE);
    }
}
