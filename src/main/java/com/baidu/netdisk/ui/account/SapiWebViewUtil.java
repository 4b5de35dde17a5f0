/*
 * Gives a SapiWebView a thin horizontal progress bar, with initProgressBar simply forwarding to
 * attachProgressBar.
 */
package com.baidu.netdisk.ui.account;

import android.app.ActionBar;
import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.SapiUtils;

public class SapiWebViewUtil {

    public static final String TAG = "SapiWebViewUtil";

    public static void initProgressBar(Context context, SapiWebView webView) {
        attachProgressBar(context, webView);
    }

    public static void attachProgressBar(Context context, SapiWebView webView) {
        try {
            ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // The bar is full width and 2 dp tall, converted to pixels for this screen, and placed
            // at (0, 0) with absolute-layout coordinates.
            pb.setLayoutParams(new AbsoluteLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    SapiUtils.dip2px(context, 2.0F), 0, 0));
            webView.setProgressBar(pb);
        } catch (Exception e) {
            DebugLog.w(TAG, "setProgressBar", e);
        }
    }
}
