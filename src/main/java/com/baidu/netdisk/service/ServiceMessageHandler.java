/*
 * Runs on the Handler's thread and turns numeric message codes from the service into user
 * feedback: toasts for network and video-plugin failures, a confirm dialog that can open wireless
 * settings, and account-error handling for codes 500 and 502. It holds NetdiskService only through
 * a WeakReference, so messages arriving after the service has been collected are dropped. For the
 * plugin codes, arg1 chooses between the update and install wording, and for 101 the target
 * Activity travels in obj. Every path that reaches the end of the switch also passes the message
 * on to Handler's default handling.
 */
package com.baidu.netdisk.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastHelper;

import java.lang.ref.WeakReference;

public class ServiceMessageHandler extends Handler {

    public static final String TAG = "NetdiskService";

    /**
     * Weak so that pending messages do not keep the service alive; get() returns null once it has
     * been collected.
     */
    public WeakReference<NetdiskService> mWeakReference;

    public ServiceMessageHandler(NetdiskService service) {
        mWeakReference = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read on each message rather than cached, because the service may be gone between
        // messages.
        NetdiskService service = mWeakReference.get();
        if (service == null) {
            return;
        }

        switch (msg.what) {
            // 网络超时或其他网络错误
            case 100:
                ToastHelper.showResToast(service.getApplicationContext(), R.string.network_exception_message);
                break;
            // An arg1 of 0 selects the update wording and any other value the install wording; the
            // same rule holds for 302 and 300.
            case 301:
                // 通知升级结果
                if (msg.arg1 == 0) {
                    ToastHelper.showResToast(service.getApplicationContext(), R.string.video_plugin_update_failed);
                } else {
                    ToastHelper.showResToast(service.getApplicationContext(), R.string.video_plugin_install_failed);
                }
                break;
            case 302:
                // sdcard不可用
                if (msg.arg1 == 0) {
                    ToastHelper.showResToast(service.getApplicationContext(), R.string.video_plugin_get_failed_no_sdcard_update);
                } else {
                    ToastHelper.showResToast(service.getApplicationContext(), R.string.video_plugin_get_failed_no_sdcard_install);
                }
                break;
            case 300:
                //网络未连接
                if (msg.arg1 == 0) {
                    ToastHelper.showResToast(service.getApplicationContext(), R.string.video_plugin_get_failed_network_update);
                } else {
                    ToastHelper.showResToast(service.getApplicationContext(), R.string.video_plugin_get_failed_network_install);
                }
                break;
            case 101:
                // The dialog needs an Activity, so a message without one returns early and skips
                // super.handleMessage.
                if (msg.obj instanceof Activity) {
                    final Activity activity = (Activity) msg.obj;
                    // A finishing Activity cannot host a new dialog, so the message is dropped
                    // here.
                    if (activity.isFinishing()) {
                        return;
                    }
                    DialogBuilder builder = new DialogBuilder();
                    builder.showConfirmDialog(
                            activity,
                            R.string.network_exception,
                            R.string.network_exception_message,
                            R.string.menu_item_settings,
                            R.string.cancel);
                    builder.setOnDialogCtrListener(new DialogCtrListener() {

                        @Override
                        public void onOkBtnClick() {
                            try {
                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                // NEW_TASK lets the settings screen start in its own task, and
                                // NO_HISTORY keeps it off the back stack once the user leaves it.
                                intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NO_HISTORY
                                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException exception) {
                                DebugLog.e(TAG, "start setting activity error: " + exception);
                            }
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }
                    });
                } else {
                    return;
                }
                break;
            case 31066:
                // no action for this message
                break;
            case 501:
                // 存储空间不足
                DebugLog.i(TAG, "result_space_full");
                break;
            case 500:
                // bduss无效
                DebugLog.i(TAG, "message_bduss_invalid");
                AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
                // The top activity is passed as returned, with no null check here.
                accountErrorHandler.handleError(BaseActivity.getTopActivity(), -6);
                break;
            // Same handling as 500, without the log line.
            case 502:
                AccountErrorHandler buddsExceptionHandler = new AccountErrorHandler();
                buddsExceptionHandler.handleError(BaseActivity.getTopActivity(), -6);
                break;
            default:
                // The log shows arg1; the unmatched what code itself is not included.
                DebugLog.i(TAG, "result message error: " + msg.arg1);
                break;

        }

        super.handleMessage(msg);
    }
}
