/*
 * Shows one purchase-guide dialog chosen by the EXTRA_FROM byte in the launching intent, then
 * closes when that dialog goes away. parseIntent fills the inherited mFrom and mResultReceiver
 * plus mVipType, and initView reads them to pick either the backup-in-background dialog or the
 * VIP/SVIP overdue dialog, logging a statistics event for each. The chosen dialog is kept in the
 * inherited mBuyVipDialog, whose dismiss listener calls finishWhenDialogDismiss, and the overdue
 * dialog's cancel paths dismiss it to reach that listener. The static helpers build and start the
 * launch intent for the overdue case only.
 */
package com.baidu.netdisk.account.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class PrivilegeBackgroundGuideActivity extends PrivilegeChangedGuideActivity {
    public static final String TAG = "PrivilegeBackgroundGuideActivity";
    /**
     * Values of the EXTRA_FROM extra; initView treats any other value, including the default 0
     * used when the extra is absent, as invalid and finishes.
     */
    public static final byte FROM_BACKUP_BACKGROUND = 1;
    public static final byte FROM_VIP_OVERDUE = 2;

    /**
     * Read from EXTRA_VIP_TYPE with -1 as the default, so a missing extra leads to no overdue
     * dialog and the activity finishing.
     */
    public byte mVipType;

    @Override
    public void initParams() {
        super.initParams();
        // Runs after the base setup, so the values read here are the ones initView switches on.
        parseIntent();
    }

    @Override
    public void initView() {
        switch (mFrom) {
            case FROM_BACKUP_BACKGROUND:
                mBuyVipDialog = buildBackupGuideBackgroundDialog(this);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_privilege_changed_guide_background");
                break;
            case FROM_VIP_OVERDUE:
                mBuyVipDialog = buildVipOverdueDialog(this, mVipType);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_vip_overdue_dialog");
                break;
            default:
                finish();
                break;
        }
        // A null dialog, from an unknown mFrom or a vipType other than 1 or 2, means nothing to
        // show, so the activity closes instead of staying open with no content.
        if (mBuyVipDialog != null) {
            // Tying finish to dismissal keeps the activity alive exactly as long as its dialog.
            mBuyVipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finishWhenDialogDismiss();
                }
            });
            mBuyVipDialog.show();
        } else {
            finish();
        }
    }

    private void parseIntent() {
        try {
            // Reading extras can throw if the parcel cannot be unpacked; the catch logs the reason
            // and finishes.
            mFrom = getIntent().getByteExtra("EXTRA_FROM", (byte) 0);
            mResultReceiver = getIntent().getParcelableExtra("EXTRA_RESULT_RECEIVER");
            mVipType = getIntent().getByteExtra("EXTRA_VIP_TYPE", (byte)-1);
        } catch (Exception e) {
            DebugLog.d(TAG, TAG + " 启动失败，失败原因 : " + e.toString());
            finish();
        }
    }

    @Override
    public void changeStateAfterBeVip() {
        if(mFrom==FROM_VIP_OVERDUE){
            switch (mBuyVipStatus) {

            }
        }
    }

    private Dialog buildBackupGuideBackgroundDialog(final Activity activity) {
        DialogBuilder builder = new DialogBuilder();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                Intent intent = new Intent();
                intent.setClass(PrivilegeBackgroundGuideActivity.this, Navigate.class);
                // NEW_TASK with CLEAR_TOP brings the Navigate screen forward and removes any
                // activities above it in its task rather than stacking on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancelBtnClick() {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_vip_overdue_dialog_cancel");
            }
        });
        return builder.showAlertDialog(activity, R.string
                .privilege_backup_change_background_title, R.string.privilege_backup_change_background_info,
                R.string.privilege_backup_change_background_ok);
    }

    // vipType 1 is VIP, 2 is SVIP; any other value yields no dialog
    private Dialog buildVipOverdueDialog(final Activity activity, final byte vipType) {
        Dialog dialog = null;
        DialogBuilder builder = new DialogBuilder();
        if (vipType == 1) {
            dialog = builder.showConfirmDialog(activity, R.string.vip_overdue_title, R.string.vip_overdue_info,
                    R.string.vip_overdue_ok, R.string.vip_overdue_cancel);
        } else if (vipType == 2) {
            dialog = builder.showConfirmDialog(activity, R.string.svip_overdue_title, R.string.svip_overdue_info,
                    R.string.vip_overdue_ok, R.string.vip_overdue_cancel);
        }
        // Decoration and listeners are applied only to a built dialog, so an unsupported vipType
        // returns null untouched.
        if(dialog != null){
            dialog = builder.decorateDialog(dialog);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling by back press or outside touch dismisses the stored dialog, which
                    // fires the dismiss listener set in initView and so finishes the activity.
                    if(mBuyVipDialog!=null) {
                        mBuyVipDialog.dismiss();
                    }
                }
            });
            builder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // Both buy calls pass 7, and the receiver gets result code 1 whichever button
                    // was pressed.
                    if (vipType == 1) {
                        buyVip(7);
                    } else if(vipType == 2){
                        buySVip(7);
                    }
                    if (mResultReceiver != null) {
                        mResultReceiver.send(1, null);
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    if(mBuyVipDialog!=null) {
                        mBuyVipDialog.dismiss();
                    }
                    if (mResultReceiver != null) {
                        mResultReceiver.send(1, null);
                    }
                }
            });
        }
        return dialog;
    }

    public static final Intent buildVipOverdueGuideActivityIntent(Context context, byte vipType,  IPrivilegeChangedGuideCallback callback){
        Intent intent = new Intent(context, PrivilegeBackgroundGuideActivity.class);
        intent.putExtra("EXTRA_FROM", FROM_VIP_OVERDUE);
        intent.putExtra("EXTRA_VIP_TYPE", vipType);
        if(callback!=null){
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; with a null callback no receiver is attached.
            intent.putExtra("EXTRA_RESULT_RECEIVER", new CallbackReceiver(callback, new Handler()));
        }
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, requires FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static final void startVipOverdueGuideActivity(Context context, byte vipType, IPrivilegeChangedGuideCallback callback){
        // A null context is ignored silently.
        if(context!=null) {
            context.startActivity(buildVipOverdueGuideActivityIntent(context, vipType, callback));
        }
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }
}
