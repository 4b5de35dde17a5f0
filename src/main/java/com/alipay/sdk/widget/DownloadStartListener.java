/*
 * WebView download listener that, instead of downloading, hands the URL to another app with an
 * ACTION_VIEW intent started from the owning WebPayLayout's Activity.
 */
package com.alipay.sdk.widget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class DownloadStartListener implements DownloadListener {

    public WebPayLayout owner;

    public DownloadStartListener(WebPayLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        // User agent, content disposition, MIME type and length are ignored; any Throwable, such
        // as no app handling the URI, is silently dropped.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.activity.startActivity(intent);
        } catch (Throwable ex) {
            // do nothing
        }
    }
}
