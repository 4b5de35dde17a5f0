/*
 * Click handler for the continue choice of the SSL warning dialog: it marks the WebViewHost busy,
 * records a statistic, tells the WebView's SslErrorHandler to proceed with the load, then
 * dismisses the dialog.
 */
package com.alipay.sdk.widget;

import android.content.DialogInterface;

import com.alipay.sdk.app.statistic.StatisticLogger;

public class SslProceedListener implements DialogInterface.OnClickListener {

    public SslWarningTask owner;

    public SslProceedListener(SslWarningTask owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 设置忙碌
        WebViewHost.setBusy(this.owner.owner, true);

        StatisticLogger.record("net", "SSLProceed", "2");

        // 继续加载
        this.owner.handler.proceed();

        dialog.dismiss();
    }

}
