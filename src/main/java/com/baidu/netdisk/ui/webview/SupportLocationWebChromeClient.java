/*
 * Web chrome client that answers a page's location request by showing a two-button confirm dialog.
 * The geolocation callback is answered from the dialog's buttons. The activity is held weakly, and
 * no dialog is shown once it is gone or finishing.
 */
package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.webkit.GeolocationPermissions;

import com.baidu.netdisk.R;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;

import java.lang.ref.WeakReference;

/**
 * 支持定位权限
 */
public class SupportLocationWebChromeClient extends ProgressWebChromeClient {

    public static final String TAG = "SupportLocationWebChromeClient";
    /**
     * Held weakly so the client does not keep a finished activity alive.
     */
    public WeakReference<Activity> mActivityReference;

    public SupportLocationWebChromeClient(Activity activity) {
        mActivityReference = new WeakReference<Activity>(activity);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {

        // 回调 invoke 的参数：
        // 第一个参数 指定发出请求的网站或app
        // 第二个参数 是否允许定位
        // 第三个参数 是否缓存This site，以便后续请求不再提示

        final Activity attachedActivity = mActivityReference.get();
        // With no live activity the prompt is left unanswered and the superclass is not called.
        if (attachedActivity == null || attachedActivity.isFinishing()) {
            return;
        }
        showLocationDialog(attachedActivity, new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // OK opens the location permission page (type 5) and grants the origin at once,
                // without waiting for that result. The third argument true asks WebView to retain
                // the grant.
                new PermissionPresenter(attachedActivity).showPermissionDialog(IPermission.LOCATION, 5);
                callback.invoke(origin, true, true);
            }

            @Override
            public void onCancelBtnClick() {
                // Cancel denies the origin and asks WebView not to keep the decision, so the page
                // can prompt again.
                callback.invoke(origin, false, false);
            }
        });
        // Runs right after the dialog is shown, without waiting for the user's answer.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * 弹框，调用告知用户获取定位权限
     */
    private void showLocationDialog(Activity attachedActivity, DialogCtrListener listener) {

        // Checked again here because the method takes the activity as a parameter rather than
        // reading the weak reference.
        if (attachedActivity == null || attachedActivity.isFinishing()) {
            return;
        }

        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.showTwoButtonDialog(attachedActivity, attachedActivity.getString(R.string.web_location_dialog_title),
                attachedActivity.getString(R.string.web_location_dialog_content),
                attachedActivity.getString(R.string.web_location_dialog_confirm),
                attachedActivity.getString(R.string.web_location_dialog_cancel));
        // The listener is attached after showTwoButtonDialog, so the button handlers rely on the
        // builder reading it at click time.
        dialogBuilder.setOnDialogCtrListener(listener);

    }

}
