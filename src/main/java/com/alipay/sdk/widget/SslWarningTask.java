/*
 * Runnable that asks the user whether to go on after an SSL certificate error, showing an alert
 * whose continue button proceeds through SslProceedListener and whose exit button goes to
 * SslCancelListener; both listeners read the host and the SslErrorHandler from this task.
 */
package com.alipay.sdk.widget;

import android.webkit.SslErrorHandler;

/**
 *
 * 显示安全警告
 *
 */
public class SslWarningTask implements Runnable {

    public WebViewHost owner;
    public SslErrorHandler handler;

    public SslWarningTask(WebViewHost owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {

        DialogUtils.showAlertDialog(this.owner.activity, "安全警告", "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？", "繼續",
                new SslProceedListener(this), "退出", new SslCancelListener(
                        this));

    }
}
