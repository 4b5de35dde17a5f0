/*
 * Shows no layout of its own: initView reads the intent extras, builds either a VIP purchase guide
 * dialog or an upload image-quality selection dialog, and the activity finishes once none of its
 * dialogs is showing. mBuyVipStatus drives the purchase flow. buyVip/buySVip set it to 2, a
 * RESULT_OK for request 105 sets 3, onResume turns 3 into 4 by registering as a VIP listener and
 * syncing, and onChange in state 4 refreshes the dialog and sets 5. Outcomes reach the caller
 * through the optional ResultReceiver as codes 1 (selection confirmed), 3 (VIP synced), 4 (sync
 * error) and 2 (destroyed). The static starters build the intent and wrap the callback in
 * CallbackReceiver.
 */
package com.baidu.netdisk.account.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.account.PrivilegeChangedGuideHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.task.OnlineTaskManager;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;

import java.util.HashSet;

public class PrivilegeChangedGuideActivity extends BaseActivity implements OnVipStatusChangeListener {
    public static final String TAG = "PrivilegeChangedGuideActivity";
    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String EXTRA_TYPES = "EXTRA_TYPES";
    public static final String EXTRA_VIP_TYPE = "EXTRA_VIP_TYPE";
    public static final String EXTRA_RESULT_RECEIVER = "EXTRA_RESULT_RECEIVER";

    public static final byte FROM_BACKUP = 1;
    public static final byte FROM_UPLOAD = 2;
    public static final byte IS_VIP = 1;
    public static final byte IS_SVIP = 2;

    /**
     * Type bytes taken from EXTRA_TYPES. A backup start always holds exactly one element, while an
     * upload start holds whatever set the caller passed, possibly null.
     */
    public HashSet<Byte> mTypes;
    /**
     * Each dialog that is shown gets a dismiss listener calling finishWhenDialogDismiss, which
     * checks all three fields before finishing.
     */
    public Dialog mBuyVipDialog, mProgressDialog, mSelectDialog;
    /**
     * Looked up from mSelectDialog in refreshUploadImageDialog and null until then, so
     * saveImageQuality stores nothing if that lookup never ran.
     */
    public RadioButton mImageQualityRadioButton;
    public RadioButton mImageQualityLevel1RadioButton;
    /**
     * Stays null when the starter was given no callback, so every send is guarded.
     */
    public ResultReceiver mResultReceiver;
    public byte mFrom;
    // 1 idle, 2 purchase page opened, 3 purchase succeeded, 4 syncing vip status, 5 vip status synced
    public byte mBuyVipStatus = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * onActivityResult runs before onResume when returning from the purchase page, so a successful
     * purchase is already recorded as state 3 here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Shows the progress dialog before dismissing the buy dialog. The buy dialog's dismiss
        // listener then finds the progress dialog showing and does not finish the activity while
        // the sync is pending.
        if (mBuyVipStatus == 3) {
            mBuyVipStatus = 4;
            VipStatusCaller.addOnVipStatusChangeListener(this);
            VipStatusCaller.syncStatus();
            mProgressDialog = new DialogBuilder().showLoadingWithoutText(this);
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    finishWhenDialogDismiss();
                }
            });
            mProgressDialog.show();
            if (mBuyVipDialog != null) {
                mBuyVipDialog.dismiss();
            }
        } else if (mBuyVipStatus == 2) {
            if (mBuyVipDialog != null) {
                mBuyVipDialog.dismiss();
            }
        }
    }

    /**
     * Code 2 is sent on every destroy that has a receiver, even after 1, 3 or 4 were already sent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VipStatusCaller.removeOnVipStatusChangeListener(this);
        if (mResultReceiver != null) {
            mResultReceiver.send(2, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, " DBG REQUEST_CODE_TO_BE_VIP requestCode:" + requestCode + " resultCode:" + resultCode);
        // Only a RESULT_OK for request code 105 advances the state; any other result leaves state
        // 2, which onResume handles by closing the guide.
        if (105 == requestCode) {
            if (RESULT_OK == resultCode) {
                DebugLog.d(TAG, " DBG REQUEST_CODE_TO_BE_VIP Result RESULT_OK");
                mBuyVipStatus = 3;
            }
        }
    }

    /**
     * Returns 0. Everything the user sees comes from the dialogs built in initView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        Dialog dialog = null;
        // A missing extra defaults to 0, which falls into the default branch and finishes.
        mFrom = getIntent().getByteExtra(EXTRA_FROM, (byte) 0);
        mTypes = (HashSet<Byte>) getIntent().getSerializableExtra(EXTRA_TYPES);
        mResultReceiver = (ResultReceiver) getIntent().getParcelableExtra(EXTRA_RESULT_RECEIVER);

        switch (mFrom) {
            case FROM_BACKUP:
                // Only the first element the iterator yields is used. With more than one type,
                // HashSet order decides which guide appears.
                if (mTypes != null && mTypes.iterator().hasNext()) {
                    dialog = buildGuideToBeVipDialog(this, mTypes.iterator().next(), false, true, false);
                    mBuyVipDialog = dialog;
                } else {
                    finish();
                }
                break;

            case FROM_UPLOAD:
                // Type 52 is checked first, so a set holding both 52 and 51 shows the purchase
                // guide rather than the quality selector.
                if (mTypes != null && mTypes.contains((byte) 52)) {
                    dialog = buildGuideToBeVipDialog(this, (byte) 52, false, true, false);
                    mBuyVipDialog = dialog;
                } else if (mTypes != null && mTypes.contains((byte) 51)) {
                    DialogBuilder builder = new DialogBuilder();
                    dialog = builder.createCompressGuideDialog(this, R.string.upload_compress_guide_title_only_image,
                            R.string.upload_compress_guide_finish, -1, -1, R.layout.dialog_compress_guide_upload);
                    if (dialog != null) {
                        mSelectDialog = dialog;
                        // Pre-checks the radio button matching the stored level before the user
                        // sees the dialog.
                        refreshUploadImageDialog();
                        builder.setOnDialogCtrListener(new DialogCtrListener() {
                            @Override
                            public void onOkBtnClick() {
                                if (mTypes.contains((byte) 51)) {
                                    saveImageQuality(mFrom);
                                }
                                if (mResultReceiver != null) {
                                    // Sends 1 before dismissing, because the dismiss can finish
                                    // the activity.
                                    mResultReceiver.send(1, null);
                                }

                                if (mSelectDialog != null) {
                                    mSelectDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancelBtnClick() {
                            }
                        });
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;

            default:
                finish();
                break;
        }

        // A single dismiss listener is attached to whichever dialog the switch built. A null
        // dialog means nothing can be shown, so the activity finishes.
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finishWhenDialogDismiss();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }

    /**
     * Finishes only when all three dialogs are null or hidden. For example, while the progress
     * dialog is up during a sync, dismissing the buy dialog does not end the activity.
     */
    public void finishWhenDialogDismiss() {
        if ((mProgressDialog == null || !mProgressDialog.isShowing()) &&
                (mBuyVipDialog == null || !mBuyVipDialog.isShowing()) &&
                (mSelectDialog == null || !mSelectDialog.isShowing())) {
            finish();
        }
    }

    /**
     * Checked button maps to the stored level: the plain quality button stores 0 and the level-1
     * button stores 1. If neither is checked, nothing is written. The key is set only for
     * FROM_UPLOAD, which is the only value passed here.
     */
    public void saveImageQuality(int scenario) {
        String key = null;
        if (scenario == FROM_UPLOAD) {
            key = "upload_compress_image_level";
        }
        if (mImageQualityRadioButton != null && mImageQualityRadioButton.isChecked()) {
            PersonalConfig.getInstance().putInt(key, 0);
            PersonalConfig.getInstance().asyncCommit();
        } else if (mImageQualityLevel1RadioButton != null && mImageQualityLevel1RadioButton.isChecked()) {
            PersonalConfig.getInstance().putInt(key, 1);
            PersonalConfig.getInstance().asyncCommit();
        }
    }

    /**
     * An unset value reads as 0. refreshUploadImageDialog treats any nonzero value as level 1.
     */
    public int getSavedImageQuality(int scenario) {
        String key = null;
        if (scenario == FROM_UPLOAD) {
            key = "upload_compress_image_level";
        }
        return PersonalConfig.getInstance().getInt(key, 0);
    }

    /**
     * After a VIP sync, re-reads the saved level into the selection dialog if one exists.
     */
    public void changeStateAfterBeVip() {
        refreshUploadImageDialog();
    }

    /**
     * Reacts only in state 4, that is, after a purchase and a started sync. Moving to 5 makes
     * later change events no-ops. Code 3 is sent before the progress dialog is dismissed, because
     * that dismiss may finish the activity.
     */
    @Override
    public void onChange(int tHData) {
        DebugLog.d(TAG, " DBG VipManager onChange :" + tHData + " mBuyVipStatus:" + mBuyVipStatus + " mResultReceiver:" + mResultReceiver);
        switch (mBuyVipStatus) {
            case 4:
                changeStateAfterBeVip();
                if (mResultReceiver != null) {
                    mResultReceiver.send(3, null);
                }
                mBuyVipStatus = 5;
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onSyncError(boolean requestError, int errorCode) {
        if (requestError) {
            ToastHelper.showResToast(NetDiskApplication.getInstance(), R.string.vip_status_sync_err_cause_by_network);
        } else {
            ToastHelper.showResToast(NetDiskApplication.getInstance(), R.string.vip_status_sync_err);
        }
        if (mResultReceiver != null) {
            mResultReceiver.send(4, null);
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Setting state 2 before launching lets onResume close the guide when the user returns.
     */
    public void buyVip(int type) {
        mBuyVipStatus = 2;
        new PrivilegeChangedGuideHelper().guideToVip(this, type);
    }

    public void buySVip(int type) {
        mBuyVipStatus = 2;
        new PrivilegeChangedGuideHelper().guideToSVip(this, type);
    }

    /**
     * Maps the type to an image, a text and a statistics code: 13 gives 9, while 12 and 52 give 8.
     * Any other type returns null, which makes initView finish. Both callers here pass
     * onlyActionDialog false, isSecondConfirm true and isSVip false, so the plain VIP styling
     * branch is the one used.
     */
    private Dialog buildGuideToBeVipDialog(Activity activity, byte type, boolean onlyActionDialog, boolean isSecondConfirm,
            boolean isSVip) {
        int imageId = -1;
        int contentId = -1;
        int type4Statistics;
        DebugLog.d(TAG, "buildGuideToBeVipDialog:" + type);
        switch (type) {
            case 13:
                imageId = R.drawable.dialog_guide_vip_file;
                contentId = R.string.guide_file_backup_privilege;
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_vip_guide_file");
                type4Statistics = 9;
                break;

            case 12:
                imageId = R.drawable.dialog_guide_vip_video;
                contentId = R.string.guide_video_backup_privilege;
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_vip_guide_video");
                type4Statistics = 8;
                break;

            case 52:
                imageId = R.drawable.dialog_guide_vip_video;
                contentId = R.string.guide_video_backup_privilege;
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_vip_guide_from_upload_video");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_vip_guide_video");
                type4Statistics = 8;
                break;

            default:
                type4Statistics = -1;
                break;
        }

        // imageId still -1 means the type matched no case.
        if (imageId != -1) {

            ExpandDialogBuilder expandDialogBuilder = new ExpandDialogBuilder();

            expandDialogBuilder.setListener(new NewExpandDialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // The statistics code chosen above is handed to the purchase helper as its
                    // type argument.
                    if (isSVip) {
                        buySVip(type4Statistics);
                    } else {
                        buyVip(type4Statistics);
                    }

                    if (type == 12 || type == 52) {
                        if (isSVip) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_upload_backup_bug_vip");
                        } else {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_upload_backup_bug_svip");
                        }
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    // Cancel passes this activity to OnlineTaskManager with the values 7 and 1.
                    OnlineTaskManager.getInstance().handleActivity(
                            PrivilegeChangedGuideActivity.this,
                            7,
                            1);
                }

                @Override
                public void onSecondConfirmClick() {
                    // The second-confirm action buys plain VIP only when that step was requested
                    // and the dialog is not the SVIP variant.
                    if (isSecondConfirm && !isSVip) {
                        buyVip(type4Statistics);
                    }
                }
            });

            DialogBuilder dialogBuilder = new DialogBuilder();
            // Three stylings. SVIP with second confirm adds a chain text for plain VIP. SVIP alone
            // uses the yellow button. Otherwise the red button with white text is used.
            if (isSVip && isSecondConfirm) {
                expandDialogBuilder.setConfirmButtonResId(R.string.privilege_to_be_svip)
                        .setChainTextResId(R.string.privilege_to_be_vip).setConfirmButtonBackgroundResId(R.drawable.dialog_red_button_selector);
            } else if (isSVip) {
                expandDialogBuilder.setConfirmButtonResId(R.string.privilege_to_be_svip);
                expandDialogBuilder.setConfirmButtonBackgroundResId(R.drawable.dialog_yellow_button_selector)
                                   .setConfirmButtonTextColor(R.color.svip_dialog_confirm_button_text);
            } else {
                expandDialogBuilder.setConfirmButtonResId(R.string.privilege_to_be_vip);
                expandDialogBuilder.setConfirmButtonBackgroundResId(R.drawable.dialog_red_button_selector).setConfirmButtonTextColor(
                        R.color.white);
            }
            expandDialogBuilder.setContentInfoResId(contentId);
            expandDialogBuilder.setDismissOnClick(onlyActionDialog);
            expandDialogBuilder.setImageResId(imageId);
            expandDialogBuilder.setCloseIconResId(R.drawable.dialog_guide_red_close_icon);
            return expandDialogBuilder.createDialog(activity);

        }
        return null;
    }

    /**
     * Skips work while finishing or when no selection dialog exists. The selection dialog's layout
     * must contain both radio button ids, because the results are used without null checks.
     */
    private void refreshUploadImageDialog() {
        if (isFinishing() || mSelectDialog == null) {
            return;
        }

        mImageQualityRadioButton = (RadioButton) mSelectDialog.findViewById(R.id.upload_compress_guide_image_quality);
        mImageQualityLevel1RadioButton = (RadioButton) mSelectDialog.findViewById(R.id.upload_compress_guide_image_quality_level_1);

        if (getSavedImageQuality(FROM_UPLOAD) == 0) {
            mImageQualityRadioButton.setChecked(true);
        } else {
            mImageQualityLevel1RadioButton.setChecked(true);
        }
    }

    /**
     * A null activity is ignored. The Handler is created on the calling thread, so this must run
     * on a thread with a Looper, and callbacks are delivered there.
     */
    public static final void startBackupDialogActivity(Activity activity, byte type, IPrivilegeChangedGuideCallback callback) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PrivilegeChangedGuideActivity.class);
        HashSet<Byte> set = new HashSet<Byte>();
        set.add(type);
        intent.putExtra(EXTRA_TYPES, set);
        intent.putExtra(EXTRA_FROM, FROM_BACKUP);
        if (callback != null) {
            intent.putExtra(EXTRA_RESULT_RECEIVER, new CallbackReceiver(callback, new Handler()));
        }
        activity.startActivity(intent);
    }

    /**
     * The set is passed unchanged. A null or unmatched set makes the activity finish without
     * showing anything.
     */
    public static final void startUploadDialogActivity(Activity activity, HashSet<Byte> types, IPrivilegeChangedGuideCallback callback) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PrivilegeChangedGuideActivity.class);
        intent.putExtra(EXTRA_TYPES, types);
        intent.putExtra(EXTRA_FROM, FROM_UPLOAD);
        if (callback != null) {
            intent.putExtra(EXTRA_RESULT_RECEIVER, new CallbackReceiver(callback, new Handler()));
        }
        activity.startActivity(intent);
    }

    /**
     * Every result code the activity sends reaches onGuideFinish on the callback. The interception
     * flag returned is the negation of the base class's answer.
     */
    protected static class CallbackReceiver extends BaseResultReceiver<IPrivilegeChangedGuideCallback> {
        public CallbackReceiver(IPrivilegeChangedGuideCallback object, Handler handler) {
            super(object, handler, null);
        }

        @Override
        public boolean onInterceptResult(@NonNull IPrivilegeChangedGuideCallback callback, int resultCode, @Nullable Bundle savedData) {
            DebugLog.d(TAG, " DBG onGuideFinish resultCode:" + resultCode);
            callback.onGuideFinish(resultCode);
            return !super.onInterceptResult(callback, resultCode, savedData);
        }
    }
}
