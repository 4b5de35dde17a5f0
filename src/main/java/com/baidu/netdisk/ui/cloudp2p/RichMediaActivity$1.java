/*
 * Web chrome client that lets pages shown in RichMediaActivity pick files, parking the WebView's
 * callback on the activity so that the activity's onActivityResult can deliver the chosen result
 * and clear it.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.netdisk.ui.webview.ProgressWebChromeClient;
import com.baidu.netdisk.util.ToastHelper;

public class RichMediaActivity$1 extends ProgressWebChromeClient {
    public final RichMediaActivity activity;

    public RichMediaActivity$1(final RichMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Only one modern request may be pending: an older callback is answered with null before
        // it is replaced, so its page is not left waiting.
        if(activity.uploadMessage != null) {
            activity.uploadMessage.onReceiveValue(null);
            activity.uploadMessage = null;
        }

        activity.uploadMessage = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        if (intent != null) {
            try {
                activity.startActivityForResult(intent, RichMediaActivity.REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                activity.uploadMessage = null;
                ToastHelper.showAppTextToast("Cannot Open File Chooser");
                return false;
            }
        }

        // A null chooser intent still returns true and leaves uploadMessage set until a later
        // request or result replaces it.
        return true;
    }

    /**
     * Not an override: older WebViews call it by name.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        // Unlike the modern path, a pending legacy request makes new ones be ignored rather than
        // replaced; this path only offers images.
        if (activity.mUploadMessage != null) {
            return;
        }

        activity.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser( i, "File Browser" ), RichMediaActivity.FILECHOOSER_RESULTCODE );
    }
}
