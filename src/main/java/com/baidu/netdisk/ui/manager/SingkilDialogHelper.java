/*
 * Decides which of three guide dialogs about binding or buying, if any, to show to a user who is
 * not on Wi-Fi, and shows it. getPendingDialogType picks a state from the user type and persisted
 * once-only flags, setting the chosen flag as it picks; showDialogOfType then maps that state to a
 * show method. Each show method needs a top activity, and when there is none it clears its flag
 * again so the dialog can be picked on a later call. Button handlers dismiss the dialog, and the
 * OK handlers open the matching bind or VIP screen and log an event.
 */
package com.baidu.netdisk.ui.manager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.ui.BindSingkilActivity;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.ITaskStateCallback;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.netdisk.util.NetworkUtil;

public class SingkilDialogHelper {
    /**
     * States returned by getPendingDialogType and accepted by showDialogOfType; STATE_NONE means
     * nothing to show.
     */
    public static final int STATE_BIND_SINGKIL = 1;
    public static final int STATE_BUY_SINGKIL = 2;
    public static final int STATE_BUY_SVIP = 3;
    public static final int STATE_NONE = 0;

    public static void closeDialog(final DialogBuilder dialogBuilder) {
        dismissDialog(dialogBuilder);
    }

    /**
     * Returns STATE_NONE on Wi-Fi. Otherwise only the branch matching the user type can succeed,
     * and only while its flag is still false. Example: an UNBUY_SINGKIL_USER off Wi-Fi with
     * has_pop_buy_singkil_dialog false gets STATE_BUY_SINGKIL and the flag becomes true, so the
     * next call returns STATE_NONE.
     */
    public static int getPendingDialogType() {
        boolean isWifi = NetworkUtil.getInstance().isConnectedUsingWifi(
                NetDiskApplication.getInstance());
        int pendingDialogType = STATE_NONE;

        if (!isWifi) {
            SingkilHelper.SingKilUserType userType = SingkilHelper
                    .getSingkilUserType();
            if ((SingkilHelper.SingKilUserType.UNBIND_SINGKI_USER == userType)
                    && !PersonalConfig.getInstance().getBoolean(
                            "has_pop_bind_singkil_dialog",
                            false)) {
                // The flag is set when the state is picked, not when the dialog appears; the show
                // method resets it if it cannot show.
                PersonalConfig.getInstance().putBoolean(
                        "has_pop_bind_singkil_dialog", true);
                pendingDialogType = STATE_BIND_SINGKIL;
            } else if ((SingkilHelper.SingKilUserType.UNBUY_SINGKIL_USER == userType)
                    && !PersonalConfig.getInstance().getBoolean(
                            "has_pop_buy_singkil_dialog",
                            false)) {
                PersonalConfig.getInstance().putBoolean(
                        "has_pop_buy_singkil_dialog", true);
                pendingDialogType = STATE_BUY_SINGKIL;
            } else if ((SingkilHelper.SingKilUserType.UNSVIP_SINGKIL_USER == userType)
                    && !PersonalConfig.getInstance().getBoolean(
                            "has_pop_buy_svip_dialog", false)) {
                PersonalConfig.getInstance().putBoolean(
                        "has_pop_buy_svip_dialog", true);
                pendingDialogType = STATE_BUY_SVIP;
            }
        }

        // Commits only when a flag changed; the puts made above are written out by this
        // asyncCommit.
        if (pendingDialogType != STATE_NONE) {
            PersonalConfig.getInstance().asyncCommit();
        }

        return pendingDialogType;
    }

    public static void showBindSingkilDialog() {
        final DialogBuilder dialogBuilder = new DialogBuilder();
        final FragmentActivity topAvailableActivity = BaseActivity.getTopAvailableActivity();

        // Without an activity nothing is shown, so the flag is reset and committed, letting
        // getPendingDialogType pick this dialog again.
        if (topAvailableActivity == null) {
            PersonalConfig.getInstance().putBoolean(
                    "has_pop_bind_singkil_dialog", false);
            PersonalConfig.getInstance().asyncCommit();
            return;
        }

        dialogBuilder.showConfirmDialog(topAvailableActivity,
                R.string.alert_title, R.string.singkil_bind_dialog_text,
                R.string.singkil_bind_dialog_btn_text, R.string.cancel);
        // The listener is attached after showConfirmDialog; both buttons close through
        // dismissDialog, and OK first opens the bind screen and then logs the click.
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onCancelBtnClick() {
                closeDialog(dialogBuilder);
            }

            @Override
            public void onOkBtnClick() {
                BindSingkilActivity.startBindSingkilActivity(
                        topAvailableActivity, 60, 21);
                closeDialog(dialogBuilder);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_ok_bind_singkil_guide_dialog");
            }
        });
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_bind_singkil_guide_dialog");
    }

    public static void showBuySingkilDialog() {
        final DialogBuilder dialogBuilder = new DialogBuilder();
        final FragmentActivity topAvailableActivity = BaseActivity.getTopAvailableActivity();

        if (topAvailableActivity == null) {
            PersonalConfig.getInstance().putBoolean(
                    "has_pop_buy_singkil_dialog", false);
            PersonalConfig.getInstance().asyncCommit();
            return;
        }

        // Same flow as the bind dialog, with the buy texts and a different second argument to
        // startBindSingkilActivity.
        dialogBuilder.showConfirmDialog(topAvailableActivity,
                R.string.alert_title, R.string.singkil_buy_singkil_dialog_text,
                R.string.singkil_buy_singkil_ok_btn_dialog_text,
                R.string.singkil_buy_singkil_cancel_btn_dialog_text);
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onCancelBtnClick() {
                closeDialog(dialogBuilder);
            }

            @Override
            public void onOkBtnClick() {
                BindSingkilActivity.startBindSingkilActivity(
                        topAvailableActivity, 60, 26);
                closeDialog(dialogBuilder);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_ok_buy_singkil_guide_dialog");
            }
        });
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_buy_singkil_guide_dialog");
    }

    public static void showBuySvipDialog() {
        final DialogBuilder dialogBuilder = new DialogBuilder();
        final FragmentActivity topAvailableActivity = BaseActivity.getTopAvailableActivity();

        // Same reset as in the other two dialogs, for the SVIP flag.
        if (topAvailableActivity == null) {
            PersonalConfig.getInstance().putBoolean(
                    "has_pop_buy_svip_dialog", false);
            PersonalConfig.getInstance().asyncCommit();
            return;
        }

        dialogBuilder.showConfirmDialog(topAvailableActivity,
                R.string.alert_title, R.string.singkil_buy_svip_dialog_text,
                R.string.singkil_buy_svip_ok_btn_dialog_text,
                R.string.singkil_buy_svip_cancel_btn_dialog_text);
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onCancelBtnClick() {
                closeDialog(dialogBuilder);
            }

            @Override
            public void onOkBtnClick() {
                // Here the click is logged before VipActivity opens, while the other two dialogs
                // log after closing.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_ok_buy_svip_for_singkil_guide_dialog");
                VipActivity.startActivity(topAvailableActivity, 35);
                closeDialog(dialogBuilder);
            }
        });
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_buy_svip_for_singkil_guide_dialog");
    }

    /**
     * Passes no callback, so STATE_NONE or any unknown state does nothing.
     */
    public static void showDialog(int state) {
        showDialogOfType(state, null);
    }

    /**
     * The callback's onStart runs only in the default branch, that is when no guide dialog is
     * shown; the three dialog states do not call it here.
     */
    public static void showDialogOfType(int state, ITaskStateCallback iTaskStateCallback) {
        switch (state) {
            case STATE_BIND_SINGKIL:
                showBindSingkilDialog();
                break;
            case STATE_BUY_SINGKIL:
                showBuySingkilDialog();
                break;
            case STATE_BUY_SVIP:
                showBuySvipDialog();
                break;
            default:
                if (null != iTaskStateCallback) {
                    iTaskStateCallback.onStart();
                }
                break;
        }
    }

    public static void dismissDialog(DialogBuilder dialogBuilder) {
        dialogBuilder.dismissDialog();
    }
}
