/*
 * Decides when to warn that transfers would use mobile data instead of Wi-Fi, and raises one of
 * several alerts: a list dialog, an image popup, a confirm dialog, or a notification or floating
 * window when no activity is in front. The singleton holds two flags. The isShowing flag keeps two
 * alerts from stacking. The mHasShownFlowAlert flag allows the task alert only once until a caller
 * reports no tasks or the alert is dismissed. The listener classes answer button presses by
 * changing the Wi-Fi-only setting, asking NetdiskService to restart schedulers, logging by type
 * and clearing these flags.
 */
package com.baidu.netdisk.ui.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.FlowAlertDialog;
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder;
import com.baidu.netdisk.util.NotificationUtil;
import com.baidu.netdisk.utils.ActivityInfoUtil;

public class FlowAlertDialogManager {

    public static final String TAG = "FlowAlertDialogManager";

    /**
     * Type codes passed to the click handlers. The three log methods map them to event names, and
     * they log nothing for any other value, such as NO_TYPE, because msg then stays null.
     */
    public static final int NO_TYPE = -1;

    public static final int DOWNLOAD_MOBILE = 1;

    public static final int DOWNLOAD_ISP = 2;

    public static final int UPLOAD_MOBILE = 3;

    public static final int UPLOAD_ISP = 4;

    /**
     * One shared instance, created lazily by getInstance with the application context.
     */
    @SuppressLint("StaticFieldLeak")
    public static FlowAlertDialogManager sInstance = null;

    /**
     * Closed by dismissDialog when it is open.
     */
    public DialogBuilder mFlowDialog;

    /**
     * Shared builder for every confirm dialog in showWifiOnlyDialog and showWifiChangeDialog. Each
     * show replaces its listener, and dismissDialog closes it.
     */
    public DialogBuilder mWifiDialog;

    /**
     * Floating window for older system versions. It is created once, reused by
     * showWifiChangeDialog and removed from the window manager in dismissDialog.
     */
    public FlowAlertDialog mFlowAlertDialog;

    /**
     * True while a dialog from this manager is up. The show methods check it first and set it when
     * they open a dialog, and dismiss listeners, popup callbacks and dismissDialog clear it.
     */
    public boolean isShowing;

    public Context mContext;

    public WindowManager mWindowManager;

    /**
     * Set after the Wi-Fi-only or Wi-Fi-change dialog appears, so that dialog shows only once
     * while tasks exist. It is cleared when a caller passes hasTask false, by
     * resetHasShownFlowAlert and by dismissDialog.
     */
    public boolean mHasShownFlowAlert;
    /**
     * A one-shot veto. The next shouldShowDialogForTask call that reaches this check returns false
     * and clears it.
     */
    public boolean mDialogShowOneTime;
    /**
     * The window service comes from the application context, so the floating window can be added
     * without an activity. Both builders exist from the start, so dismissDialog can query them.
     */
    private FlowAlertDialogManager(Context context) {
        mHasShownFlowAlert = false;
        mContext = context;
        mWindowManager = (WindowManager) mContext.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        mFlowDialog = new DialogBuilder();
        mWifiDialog = new DialogBuilder();
    }

    public static FlowAlertDialogManager getInstance() {
        // Creation happens under the class lock, so concurrent first calls still make a single
        // instance.
        synchronized (FlowAlertDialogManager.class) {
            if (sInstance == null) {
                sInstance = new FlowAlertDialogManager(NetDiskApplication.mContext);
            }
        }
        return sInstance;
    }

    /**
     * 是否应该显示流量提示框
     */
    public boolean shouldShowAlert() {
        // Example: on mobile data with Wi-Fi-only on and nothing showing, this returns true. It
        // returns false if either an alert is already up or Wi-Fi is connected.
        return !isShowing && isWifiOnlyOnMobile();
    }

    /**
     * 是否开启仅WiFi开关且当前不是WiFi网络
     */
    private boolean isWifiOnlyOnMobile() {
        return ConnectivityUtils.isWiFiOnlyChecked()
                && !ConnectivityState.isWifiConnected(NetDiskApplication.getInstance());
    }

    /**
     * 显示下载流量提示框
     */
    public void showDownloadAlertDialog(DialogCtrListener listener) {
        int str;
        int mobile;
        int type;
        // ISP mode swaps in the ISP texts and type, so the clicks log ISP events. The
        // wait-for-Wi-Fi label is the same in both cases.
        if (SingkilHelper.isSingkilEnabled()) {
            str = R.string.traffic_alert_dialog_content_download_isp;
            mobile = R.string.traffic_alert_dialog_mobile_download_isp;
            type = DOWNLOAD_ISP;
        } else {
            str = R.string.traffic_alert_dialog_content_download;
            mobile = R.string.traffic_alert_dialog_mobile_download;
            type = DOWNLOAD_MOBILE;
        }
        showLegacyDialog(listener, str, mobile, R.string.traffic_alert_dialog_wifi_download, type);
    }

    /**
     * 显示上传流量提示框
     */
    public void showUploadAlertDialog(DialogCtrListener listener) {
        int str;
        int mobile;
        int type;
        if (SingkilHelper.isSingkilEnabled()) {
            str = R.string.traffic_alert_dialog_content_upload_isp;
            mobile = R.string.traffic_alert_dialog_mobile_upload_isp;
            type = UPLOAD_ISP;
        } else {
            str = R.string.traffic_alert_dialog_content_upload;
            mobile = R.string.traffic_alert_dialog_mobile_upload;
            type = UPLOAD_MOBILE;
        }
        showLegacyDialog(listener, str, mobile, R.string.traffic_alert_dialog_wifi_upload, type);
    }

    private void showLegacyDialog(DialogCtrListener listener, int strId, int mobileId, int wifiId, int type) {

        final FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        KernelLog.d(TAG, "topActivity:" + topActivity);
        // Nothing shows without a usable activity to host it, or while another alert is up. The
        // flag is set before building, so a repeat call returns early.
        if (topActivity == null || isShowing) {
            return;
        }
        isShowing = true;

        MoreDialogBuilder dialogBuilder = new MoreDialogBuilder(topActivity);
        // The mobile button turns Wi-Fi-only off and restarts schedulers. The Wi-Fi button only
        // notifies the caller and logs. The builder-level listener logs a cancel.
        dialogBuilder.addButtonRes(mobileId, new OkClickListener(this, listener, type));
        dialogBuilder.addButtonRes(wifiId, new CancelClickListener(this, listener, type));
        dialogBuilder.setClickListener(new CancelStatClickListener(this, type));
        Dialog dialog = dialogBuilder.setTitleRes(strId).setDismissOnClick(false).buildDialog();
        // However the dialog closes, the flag is cleared so a later alert can show.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowing = false;
            }
        });
        dialog.show();
    }

    /**
     * 显示下载流量弹层
     */
    public void showDownloadFlowDialog(DialogCtrListener listener) {
        // Picks the same texts as the legacy dialog but shows them as an image popup. The show
        // event is logged even when showFlowAlertPopup returns early and shows nothing.
        if (SingkilHelper.isSingkilEnabled()) {
            showFlowAlertPopup(listener, R.string.traffic_alert_dialog_content_download_isp,
                    R.string.traffic_alert_dialog_mobile_download_isp, R.string.traffic_alert_dialog_wifi_download, DOWNLOAD_ISP);
        } else {
            showFlowAlertPopup(listener, R.string.traffic_alert_dialog_content_download, R.string.traffic_alert_dialog_mobile_download,
                    R.string.traffic_alert_dialog_wifi_download, DOWNLOAD_MOBILE);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_download_flow_alert_dialog");
    }

    /**
     * 显示上传流量弹层
     */
    public void showUploadFlowDialog(DialogCtrListener listener) {
        if (SingkilHelper.isSingkilEnabled()) {
            showFlowAlertPopup(listener, R.string.traffic_alert_dialog_content_upload_isp,
                    R.string.traffic_alert_dialog_mobile_upload_isp, R.string.traffic_alert_dialog_wifi_upload, UPLOAD_ISP);
        } else {
            showFlowAlertPopup(listener, R.string.traffic_alert_dialog_content_upload, R.string.traffic_alert_dialog_mobile_upload,
                    R.string.traffic_alert_dialog_wifi_upload, UPLOAD_MOBILE);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_upload_flow_alert_dialog");
    }

    private void showFlowAlertPopup(DialogCtrListener listener, int strId, int mobileId, int wifiId, int type) {
        final FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        KernelLog.d(TAG, "topActivity:" + topActivity);
        // Same guard as the legacy dialog. isShowing is set here and cleared only by the popup
        // callbacks or dismissDialog.
        if (topActivity == null || isShowing) {
            return;
        }
        isShowing = true;
        ExpandDialogBuilder expandDialogBuilder = new ExpandDialogBuilder();
        expandDialogBuilder.setImageResId(R.drawable.popup_4g_photo)
                .setCloseIconResId(R.drawable.popup_4g_close);
        // Each part is set only when its resource id is not -1, so a caller can pass -1 to leave
        // out the content, the confirm button or the chain text.
        if (isValidResId(strId)) {
            expandDialogBuilder.setContentInfoResId(strId);
        }
        if (isValidResId(mobileId)) {
            expandDialogBuilder.setConfirmButtonResId(mobileId)
                    .setConfirmButtonBackgroundResId(R.drawable.chain_dialog_btn_selector)
                    .setConfirmButtonTextColor(R.color.white);
        }
        if (isValidResId(wifiId)) {
            expandDialogBuilder.setChainTextResId(wifiId).setChainTextColor(R.color.light_blue);
        }

        // The popup is not cancelable, so the back key cannot close it without a callback running.
        expandDialogBuilder.setListener(new ExpandDialogListener(this, listener, type));
        expandDialogBuilder.setCancelable(false);
        expandDialogBuilder.createDialog(topActivity).show();
    }

    /**
     * Download and upload each share one event whatever the ISP mode. Any other type leaves msg
     * null, which TextUtils.isEmpty treats as empty, so nothing is logged.
     */
    void logWaitWifiClick(int type) {
        String msg = null;
        switch (type) {
            case DOWNLOAD_MOBILE:
            case DOWNLOAD_ISP:
                msg = "click_wait_wifi_for_download";
                break;
            case UPLOAD_MOBILE:
            case UPLOAD_ISP:
                msg = "click_wait_wifi_for_upload";
        }
        if (!TextUtils.isEmpty(msg)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(msg);
        }
    }

    /**
     * Unlike the other two log methods, each of the four types has its own event. For example,
     * DOWNLOAD_ISP (2) logs confirm_download_for_isp.
     */
    void logConfirmClick(int type) {
        String msg = null;
        switch (type) {
            case DOWNLOAD_MOBILE:
                msg = "click_confirm_download_mobile_flow";
                break;
            case DOWNLOAD_ISP:
                msg = "confirm_download_for_isp";
                break;
            case UPLOAD_MOBILE:
                msg = "click_confirm_upload_mobile_flow";
                break;
            case UPLOAD_ISP:
                msg = "confirm_upload_for_isp";
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(msg);
        }
    }

    /**
     * Groups types by direction, like logWaitWifiClick: types 1 and 2 log the download cancel, and
     * types 3 and 4 log the upload cancel.
     */
    void logCancelClick(int type) {
        String msg = null;
        switch (type) {
            case DOWNLOAD_MOBILE:
            case DOWNLOAD_ISP:
                msg = "click_cancel_download_flow_alert_dialog";
                break;
            case UPLOAD_MOBILE:
            case UPLOAD_ISP:
                msg = "click_cancel_upload_flow_alert_dialog";
        }
        if (!TextUtils.isEmpty(msg)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(msg);
        }
    }

    /**
     * 显示移动网络提示弹框
     */
    public void showWiFiOnlyDialogByAddTaskOn2G3G(boolean hasTask, DialogCtrListener listener, boolean persist) {
        // Passing null makes showWifiOnlyDialog host the dialog on the top available activity.
        showWifiOnlyDialog(null, hasTask, listener, persist);
    }

    /**
     * 显示移动网络提示弹框
     */
    public void showWifiOnlyDialog(@NonNull Activity activity, boolean hasTask,
                                   DialogCtrListener listener, boolean persist) {

        KernelLog.d(TAG, "hasTask:" + hasTask);
        // A call with no pending tasks resets the once-only flag, so the dialog can appear again
        // for the next task.
        if (!hasTask) {
            mHasShownFlowAlert = false;
        }
        KernelLog.d(TAG, "mIsShownFlowAlert:" + mHasShownFlowAlert);
        // Each of the following guards returns silently: the dialog was already shown for these
        // tasks, another alert is up, or the device is on Wi-Fi.
        if (mHasShownFlowAlert) {
            return;
        }

        KernelLog.d(TAG, "isShowing:" + isShowing);
        if (isShowing) {
            return;
        }

        KernelLog.d(TAG, "ConnectivityState.isWifi(NetDiskApplication.getInstance()):"
                                + ConnectivityState.isWifi(NetDiskApplication.getInstance()));
        if (ConnectivityState.isWifi(NetDiskApplication.getInstance())) {
            return;
        }

        // An explicit activity wins. Otherwise the top available one is used, and with neither,
        // nothing is shown.
        final Activity topAvaliableActivity = activity == null ? BaseActivity.getTopAvailableActivity() : activity;
        KernelLog.d(TAG, "topAvaliableActivity:" + topAvaliableActivity);
        if (topAvaliableActivity == null) {
            return;
        }

        KernelLog.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + ConnectivityUtils.isWiFiOnlyChecked());
        KernelLog.d(TAG, "isPersist:" + persist);
        KernelLog.d(TAG, "PersonalConfigKey.ALERT_WIFI_ONLY_CHECKED, true:"
                + PersonalConfig.getInstance().getBoolean("alert_wifi_only_checked", true));
        KernelLog.d(TAG, "PersonalConfigKey.ALERT_WIFI_ONLY_UNCHECKED, true:"
                + PersonalConfig.getInstance().getBoolean(
                        "alert_wifi_only_unchecked", true));
        // Wi-Fi-only on: the dialog shows unless this is a persistent request after an answered
        // one. Example: with persist false it always shows. With persist true and
        // alert_wifi_only_checked saved false, control falls to the else branch, which returns.
        if (ConnectivityUtils.isWiFiOnlyChecked() && (!persist ||
                PersonalConfig.getInstance().getBoolean("alert_wifi_only_checked", true))) {
            mWifiDialog.showConfirmDialog(topAvaliableActivity,
                    R.string.alert_title,
                    R.string.wifi_dialog_contents_2g3g_add,
                    R.string.on_wifi_dialog_know,
                    R.string.on_wifi_dialog_to_change_setting);
            mWifiDialog.setCancelable(false);
            mWifiDialog.setOnDialogCtrListener(new WifiOnlyCheckedListener(this, persist, listener));
        } else {

            // Wi-Fi-only off: this returns when the setting is on (the case suppressed above), or
            // when a persistent request follows an answered persistent prompt, that is, when
            // alert_wifi_only_unchecked is false.
            if (ConnectivityUtils.isWiFiOnlyChecked() || (persist &&
                    !PersonalConfig.getInstance().getBoolean("alert_wifi_only_unchecked", true))) {
                KernelLog.d(TAG, "return");
                return;
            }

            // ISP mode swaps only the content and button texts. The listener is the same.
            if (SingkilHelper.isSingkilEnabled()){ // 单客无流量提示
                mWifiDialog.showConfirmDialog(topAvaliableActivity,
                        R.string.alert_title,
                        R.string.wifi_dialog_contents_conniction_change_singkil,
                        R.string.on_wifi_dialog_know_free_isp,
                        R.string.on_wifi_dialog_to_turn_on_free_isp);
            } else {
                mWifiDialog.showConfirmDialog(topAvaliableActivity,
                        R.string.alert_title,
                        R.string.wifi_dialog_contents_conniction_change,
                        R.string.wifi_dialog_confirm,
                        R.string.on_wifi_dialog_to_turn_on);
            }
            mWifiDialog.setCancelable(false);
            mWifiDialog.setOnDialogCtrListener(new WifiOnlyUncheckedListener(this, persist, listener));
        }

        // Reached only when a dialog was requested. The early returns leave isShowing as it was.
        isShowing = true;
        mHasShownFlowAlert = true;
    }

    /**
     * 通知NetdiskService重启调度器
     */
    void restartSchedulers() {
        // Sends an action through startService, so the restart request is handled by
        // NetdiskService and not by the caller.
        mContext.startService(new Intent(mContext, NetdiskService.class)
                .setAction("com.baidu.netdisk.ACTION_RESTART_SCHEDULERS"));
    }

    /**
     * 显示移动网络提示弹框
     */
    public boolean showWifiChangeDialog(boolean hasTask) {
        // Returns false at each guard: an alert is up, Wi-Fi-only is on, the device is on Wi-Fi,
        // there are no tasks (which also resets the once flag), or the dialog was already shown.
        // True means a dialog, notification or floating window was raised.
        KernelLog.d(TAG, "isShowing:" + isShowing);
        if (isShowing) {
            return false;
        }
        KernelLog.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + ConnectivityUtils.isWiFiOnlyChecked());
        KernelLog.d(TAG, "ConnectivityState.isWifi(NetDiskApplication.getInstance()):"
                                + ConnectivityState.isWifi(NetDiskApplication.getInstance()));
        if (ConnectivityUtils.isWiFiOnlyChecked()
                || ConnectivityState.isWifi(NetDiskApplication.getInstance())) {
            return false;
        }

        KernelLog.d(TAG, "hasTask:" + hasTask);
        if (!hasTask) {
            mHasShownFlowAlert = false;
            return false;
        }

        KernelLog.d(TAG, "mIsShownFlowAlert:" + mHasShownFlowAlert);
        if (mHasShownFlowAlert) {
            return false;
        }

        KernelLog.d(TAG, "ActivityInfoUtil.isActivityOnTop():"
                + ActivityInfoUtil.isActivityOnTop());
        KernelLog.d(TAG, "com.baidu.netdisk.BaseActivity.getTopActivity():"
                + BaseActivity.getTopActivity());
        // An activity in front gets a confirm dialog. Otherwise the warning goes to a
        // notification, or to a floating window below Jelly Bean.
        if (ActivityInfoUtil.isActivityOnTop() && BaseActivity.getTopActivity() != null) {
            // 有activity在前台运行
            if (SingkilHelper.isSingkilEnabled()) { // 单套无流量提示
                mWifiDialog.showConfirmDialog(BaseActivity.getTopActivity(), R.string.alert_title,
                        R.string.wifi_dialog_contents_conniction_change_singkil, R.string.wifi_dialog_start_wifi_only,
                        R.string.wifi_dialog_continue);
            } else {
                mWifiDialog.showConfirmDialog(BaseActivity.getTopActivity(), R.string.alert_title,
                        R.string.wifi_dialog_contents_conniction_change, R.string.wifi_dialog_start_wifi_only,
                        R.string.wifi_dialog_continue);
            }
            mWifiDialog.setCancelable(false);
            mWifiDialog.setOnDialogCtrListener(new TopActivityWifiListener(this));

            // Only this branch sets the flags. The notification and floating-window paths leave
            // isShowing and mHasShownFlowAlert unchanged, so the next call can raise them again.
            isShowing = true;
            mHasShownFlowAlert = true;

        } else {
            KernelLog.d(TAG, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN:"
                            + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // 流量变化时，在通知栏显示警告信息
                NotificationUtil.showFlowAlertNotify(mContext);
            } else {
                // 低版本通过悬浮窗显示警告信息
                if (mFlowAlertDialog == null) {
                    // Reused across calls. setupDialog binds the texts and a fresh listener each
                    // time.
                    mFlowAlertDialog = new FlowAlertDialog(mContext);
                }
                FlowAlertDialogListener listener = new FlowAlertDialogListener(this);
                if (SingkilHelper.isSingkilEnabled()) {
                    mFlowAlertDialog.setupDialog(R.string.alert_title,
                            R.string.wifi_dialog_contents_conniction_change_singkil,
                            R.string.wifi_dialog_start_wifi_only, R.string.wifi_dialog_continue,
                            listener);
                } else {
                    mFlowAlertDialog.setupDialog(R.string.alert_title,
                            R.string.wifi_dialog_contents_conniction_change,
                            R.string.wifi_dialog_start_wifi_only, R.string.wifi_dialog_continue,
                            listener);
                }
                // A view that is already attached cannot be added again, so it is added only while
                // it has no parent.
                if (mFlowAlertDialog.getParent() == null) {
                    mWindowManager.addView(mFlowAlertDialog, mFlowAlertDialog.getWindowManagerParams());
                }
            }
        }
        return true;
    }

    public void resetHasShownFlowAlert() {
        mHasShownFlowAlert = false;
    }

    /**
     * Runs the same guards in the same order as showWifiChangeDialog, plus the one-shot veto, but
     * shows nothing. A call with no tasks still resets mHasShownFlowAlert.
     */
    public boolean shouldShowDialogForTask(boolean hasTask) {
        KernelLog.d(TAG, "isShowing:" + isShowing);
        if (isShowing) {
            return false;
        }
        KernelLog.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():"
                + ConnectivityUtils.isWiFiOnlyChecked());
        KernelLog.d(TAG, "ConnectivityState.isWifi(NetDiskApplication.getInstance()):"
                + ConnectivityState.isWifi(NetDiskApplication.getInstance()));
        if (ConnectivityUtils.isWiFiOnlyChecked()
                || ConnectivityState.isWifi(NetDiskApplication.getInstance())) {
            return false;
        }
        KernelLog.d(TAG, "hasTask:" + hasTask);
        if (!hasTask) {
            mHasShownFlowAlert = false;
            return false;
        }
        KernelLog.d(TAG, "mIsShownFlowAlert:" + mHasShownFlowAlert);
        if (mHasShownFlowAlert) {
            return false;
        }
        KernelLog.d(TAG, "dialogShowOneTime:" + mDialogShowOneTime);
        // The veto is used up here, so only the first qualifying call after it is set returns
        // false.
        if (mDialogShowOneTime) {
            mDialogShowOneTime = false;
            return false;
        }
        return true;
    }

    public boolean shouldShowWifiOnlyReminder() {
        // With no hasTask argument, nothing resets the once flag here, so this check comes first.
        KernelLog.d(TAG, "mIsShownFlowAlert:" + mHasShownFlowAlert);
        if (mHasShownFlowAlert) {
            return false;
        }
        KernelLog.d(TAG, "isShowing:" + isShowing);
        if (isShowing) {
            return false;
        }
        KernelLog.d(TAG, "ConnectivityState.isWifi(NetDiskApplication.getInstance()):"
                + ConnectivityState.isWifi(NetDiskApplication.getInstance()));
        if (ConnectivityState.isWifi(NetDiskApplication.getInstance())) {
            return false;
        }

        KernelLog.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + ConnectivityUtils.isWiFiOnlyChecked());
        KernelLog
                .d(TAG,
                        "ALERT_WIFI_ONLY_CHECKED:"
                                + PersonalConfig.getInstance().getBoolean(
                                        "alert_wifi_only_checked", true));
        KernelLog
                .d(TAG,
                        "NALERT_WIFI_ONLY_UNCHECKED:"
                                + PersonalConfig.getInstance().getBoolean(
                                        "alert_wifi_only_unchecked", true));
        // True when the prompt for the current setting has not been switched off. With Wi-Fi-only
        // on it needs alert_wifi_only_checked, and with it off it needs alert_wifi_only_unchecked.
        // Both default to true, so a reminder is due until a persistent prompt is answered.
        return ConnectivityUtils.isWiFiOnlyChecked()
                && PersonalConfig.getInstance().getBoolean("alert_wifi_only_checked", true)
                || !ConnectivityUtils.isWiFiOnlyChecked()
                && PersonalConfig.getInstance().getBoolean("alert_wifi_only_unchecked", true);
    }

    void dismissDialog() {
        // Builder dialogs are closed only while isShowing is set. The once flag is cleared and the
        // floating window removed regardless, because that window is added without setting
        // isShowing.
        if (isShowing) {
            if (mFlowDialog != null && mFlowDialog.isShowing()) {
                mFlowDialog.dismissDialog();
            }
            if (mWifiDialog != null && mWifiDialog.isShowing()) {
                mWifiDialog.dismissDialog();
            }
            isShowing = false;
        }

        mHasShownFlowAlert = false;

        if (null != mFlowAlertDialog && mFlowAlertDialog.isShown()) {
            mWindowManager.removeView(mFlowAlertDialog);
        }
    }

    /**
     * 判断流量弹框是否在显示
     */
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * -1 marks an absent resource. Any other value, including 0, counts as valid.
     */
    private boolean isValidResId(int resId) {
        return resId != -1;
    }
}
