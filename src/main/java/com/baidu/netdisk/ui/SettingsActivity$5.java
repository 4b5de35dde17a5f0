/*
 * Handles the OK button of the logout confirmation built by SettingsActivity.doLogout; the cancel
 * button leaves everything unchanged.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.activation.ActivationStats;
import com.baidu.netdisk.statistics.activation.resend.ResendSender;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager;
import com.baidu.netdisk.util.AppIconManager;

public final class SettingsActivity$5 implements DialogCtrListener {
    public final Activity val$activity;
    public final Dialog val$dialog;
    public final Context val$context;

    /**
     * The arguments are taken in the order context, dialog, activity, which differs from the field
     * order.
     */
    public SettingsActivity$5(Context context, Dialog dialog, Activity activity) {
        this.val$context = context;
        this.val$dialog = dialog;
        this.val$activity = activity;
    }

    @Override
    public void onOkBtnClick() {
        // The logout event is recorded, statistics are flushed and the activation request is sent,
        // all before the dialog is dismissed and AccountChangeHandler.logout runs.
        ActivationStats.logEvent(this.val$context, "i_stats_logout");
        NetdiskStatisticsLog.recordOldEvent("logout_count");
        StatisticsManager.getInstance().flushAll();
        ResendSender.sendActivateRequest(this.val$context);
        this.val$dialog.dismiss();
        AccountChangeHandler.logout(this.val$activity, true, 0);
        // After logout, the launcher icon reverts to the default if the SVIP icon was enabled, and
        // the task query tip state is reset.
        AppIconManager manager = new AppIconManager();
        if (manager.isSvipIconEnabled()) {
            manager.setDefaultIcon(true);
        }
        TaskQueryTipManager.INSTANCE.resetState();
    }

    @Override
    public void onCancelBtnClick() {
    }
}
