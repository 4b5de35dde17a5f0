/*
 * Hosts permission requests in an activity with an empty layout, explaining them in dialogs and
 * returning the outcome to the caller. The static starters pack the permission array, a request
 * type and an origin into an intent and start it for result with request code 1000. onCreate reads
 * these and, for some types, shows an explanatory dialog before the system request; otherwise it
 * requests at once. After an API request, a result dialog offering the settings screen appears if
 * anything is still denied, declined or not in the manifest. finishDialogActivity returns
 * RESULT_OK with an all-granted flag and, for plugin callers, also sends per-permission states as
 * a local broadcast.
 */
package com.baidu.netdisk.ui.permission.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.plugins.share.intent.ActivityLauncher;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.UpgradeHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionDialogActivity extends PermissionBaseActivity {
    public static final String TAG = "PermissionDialogActivity";

    public Dialog mPermissionRequestDialog;
    public Dialog mPermissionResultDialog;
    public Dialog mBasePermissionResultDialog;

    public boolean mNeedCheckPermission;
    public int mComeType = -1;

    public static final int FIRST_DIALOG = 1;
    public static final int SECOND_DIALOG = 2;

    /**
     * Passes from = 0. That is neither 1 nor 100, so the plain content dialog is used instead of
     * the quick-authorization layout.
     */
    public static void startPermissionDialogActivity(@NonNull Activity activity, @NonNull String[] permissions, int requestType) {
        startPermissionDialogActivity(activity, permissions, requestType, 0);
    }

    public static void startPermissionDialogActivity(@NonNull Activity activity, @NonNull String[] permissions,
                                                     int requestType, int from) {
        // A finishing caller gets nothing started and so receives no result.
        if (activity.isFinishing()) {
            return;
        }
        // An empty array or a type of zero or less launches nothing. Request code 1000 is what the
        // caller matches in onActivityResult.
        if (permissions.length != 0 && requestType > 0) {
            Intent intent = new Intent(activity, PermissionDialogActivity.class);
            intent.putExtra("key_permission_array", permissions);
            intent.putExtra("key_request_permission_type", requestType);
            intent.putExtra("key_permission_from",from);
            activity.startActivityForResult(intent, 1000);
        }
    }

    /**
     * Marks the origin as "plugins", which makes finishDialogActivity broadcast the per-permission
     * states. key_permission_from is not set, so mComeType stays -1 and the plain dialogs are
     * used. The launch goes through the given ActivityLauncher with FLAG_ACTIVITY_NEW_TASK added.
     */
    public static void startPermissionDialogActivityFromPlatform(@NonNull Activity activity, @NonNull String[] permissions,
                                                                 int requestType, ActivityLauncher activityLauncher) {
        if (activity.isFinishing()) {
            return;
        }

        if (permissions.length != 0 && requestType > 0) {
            Intent intent = new Intent(activity, PermissionDialogActivity.class);
            intent.putExtra("key_permission_array", permissions);
            intent.putExtra("key_request_permission_type", requestType);
            intent.putExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM", "plugins");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityLauncher.startActivityForResult(activity, intent, 1000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Without a permission array there is nothing to request, so the activity closes without
        // setting a result.
        if (intent == null || !intent.hasExtra("key_permission_array")) {
            finish();
            return;
        }

        // A recreated instance closes instead of asking again. No dialog or request is repeated
        // after a restore.
        if (savedInstanceState != null) {
            DebugLog.d(TAG, "Permission-NetDisk -> savedInstanceState is not empty");
            finish();
            return;
        }

        // Defaults to -1 when absent. Only 1 and 100 select the quick-authorization layout below.
        mComeType = intent.getIntExtra("key_permission_from",-1);

        mRequestPermissions = intent.getStringArrayExtra("key_permission_array");
        uploadRequestPermissions(mRequestPermissions);

        mType = intent.getIntExtra("key_request_permission_type", 0);

        if (intent.hasExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM")) {
            mFrom = intent.getStringExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM");
        }

        // 记录请求过的权限
        mPermissionHelper.setPermissions(mRequestPermissions);
        // Chooses between the "cover_install_" and "first_install_" statistics event names used
        // throughout.
        isCoverInstall = UpgradeHelper.isCoverInstall();

        // Types 11, 2 and 6 explain first and request only when the user taps OK. Any other type
        // requests immediately, and the outcome arrives in onRequestDoneByApi.
        if (mType == 11 ||
                mType == 2 ||mType == 6) {
            showPermissionRequestDialog();
        } else {

            mPermissionHelper.requestPermissions(this, mRequestPermissions);
        }
    }

    @Override
    public void initView() {
        // 这个Activity的存在为了显示Dialog，所以不需要显示界面
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public int getLayoutId() {
        // The layout stays empty because the dialogs are the only visible UI.
        return R.layout.empty_layout_activity;
    }


    /**
     * Builds the quick-authorization dialog and shows only the description rows that match the
     * requested permissions. Storage needs every entry of IPermission.STORAGE_PERMISSIONS.
     * Contacts needs both READ_CONTACTS and WRITE_CONTACTS, and SMS needs any one of three. For
     * example, {READ_CONTACTS, CAMERA} shows only the camera row. sureOrCancel sets the storage
     * first line: FIRST_DIALOG before the request, SECOND_DIALOG after a denial. Other values
     * leave the text as inflated.
     */
    private Dialog initDialogSubContext(DialogBuilder builder, String[] permission, String title, String message, int sureOrCancel){
        Dialog dialog = builder.showAuthorizationDialog(this, message, title, R.layout.layout_authorization_sub_context);
        // A set keeps the membership checks simple; duplicate entries in the array make no
        // difference.
        Set<String> permissions = new HashSet<>(Arrays.asList(permission));
        LinearLayout contextLayout = (LinearLayout) dialog.findViewById(R.id.sub_context);
        LinearLayout storageDes = (LinearLayout) contextLayout.findViewById(R.id.storage_desc);
        LinearLayout callLogDesc = (LinearLayout) contextLayout.findViewById(R.id.call_log_desc);
        LinearLayout messageDesc = (LinearLayout) contextLayout.findViewById(R.id.sms_desc);
        LinearLayout cameraDesc = (LinearLayout) contextLayout.findViewById(R.id.camera_desc);
        LinearLayout contactDesc = (LinearLayout) contextLayout.findViewById(R.id.contract_desc);
        TextView firstText = (TextView) contextLayout.findViewById(R.id.subtext_first);
        TextView contextText = (TextView) dialog.findViewById(R.id.supplement_context);

        boolean storage = permissions.containsAll(Arrays.asList(IPermission.STORAGE_PERMISSIONS));
        boolean call_log = permissions.contains(Manifest.permission.READ_CALL_LOG);
        boolean contact_read = permissions.contains(Manifest.permission.READ_CONTACTS);
        boolean contact_write = permissions.contains(Manifest.permission.WRITE_CONTACTS);
        boolean camera = permissions.contains(Manifest.permission.CAMERA);
        boolean sms = permissions.contains(Manifest.permission.READ_SMS)
                || permissions.contains(Manifest.permission.SEND_SMS)
                || permissions.contains(Manifest.permission.RECEIVE_SMS);

        if (storage) {
            if (sureOrCancel == FIRST_DIALOG) {
                firstText.setText(R.string.quick_supplementary_notes_text_a);
            } else if (sureOrCancel == SECOND_DIALOG) {
                firstText.setText(R.string.quick_supplementary_notes_text_a1);
            }
            storageDes.setVisibility(View.VISIBLE);
        }
        if (call_log) {
            callLogDesc.setVisibility(View.VISIBLE);
        }
        if (contact_read && contact_write) {
            contactDesc.setVisibility(View.VISIBLE);
        }
        if (camera) {
            cameraDesc.setVisibility(View.VISIBLE);
        }
        if (sms) {
            messageDesc.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    private void showPermissionRequestDialog() {
        // Returns early so a repeated call cannot stack a second request dialog.
        if (mPermissionRequestDialog != null && mPermissionRequestDialog.isShowing()) {
            return;
        }

        String[] permissions = mPermissionHelper.filterPermissions(this, mRequestPermissions);

        // If the helper's filtered list is null or empty, no dialog is shown and the activity
        // finishes with a result.
        if (permissions == null || permissions.length == 0) {
            finishDialogActivity();
            return;
        }
        DialogBuilder builder = new DialogBuilder();
        // Callers from 1 or 100 get the quick-authorization layout. Everyone else gets an image
        // alert whose text comes from the content helper and which has a single "know it" button.
        if (mComeType == 1 || mComeType == 100) {
            mPermissionRequestDialog = initDialogSubContext(builder, permissions,
                    getString(R.string.quick_title_text), getString(R.string.quick_authorization), FIRST_DIALOG);
        }else {
            String title = mPermissionContentHelper.getContentTitle(permissions, mType);
            String message = mPermissionContentHelper.getContentMessage(permissions, mType);

            mPermissionRequestDialog = builder.showImageAlertDialogFull(this, getString(R.string.know_it), null,
                    title, message, true, null, R.drawable.permission_dialog_background, -1, false);
        }
        // The OK button requests the full mRequestPermissions, not the filtered list. Statistics
        // use mType - 1 as the index, so type 11 logs index 10. statisticsDialog drops the event
        // if permissionNames is shorter than that.
        builder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                mPermissionHelper.requestPermissions(PermissionDialogActivity.this, mRequestPermissions);
                statisticsDialog(isCoverInstall
                        ? "cover_install_permission_request_dialog_know_btn_click"
                        : "first_install_permission_request_dialog_know_btn_click", mType - 1);
            }

            @Override
            public void onCancelBtnClick() {
                // Only mComeType 1 closes on cancel. finish() without setResult gives the caller
                // RESULT_CANCELED and skips the broadcast. For other origins, cancel does nothing
                // here.
                if(mComeType==1){
                    finish();
                    overridePendingTransition(0,0);
                }
            }
        });
        // Back press and outside touches cannot dismiss the dialog, so one of the buttons decides
        // the flow.
        mPermissionRequestDialog.setCancelable(false);

        mPermissionRequestDialog.show();

        statisticsDialog(isCoverInstall
                ? "cover_install_permission_request_dialog_show"
                : "first_install_permission_request_dialog_show", mType - 1);
    }

    /**
     * Shown after an API request left something ungranted. Only mComeType 1 (not 100) uses the
     * quick layout, with the SECOND_DIALOG text. OK sends the user to settings, whose outcome
     * comes back in onRequestDoneBySetting. Cancel logs the event and finishes with the current
     * result.
     */
    private void showPermissionResultDialog() {
        DebugLog.d(TAG, "Permission-NetDisk -> showPermissionResultDialog");
        if (mPermissionResultDialog != null && mPermissionResultDialog.isShowing()) {
            return;
        }

        // The same filter and empty check as the request dialog. If nothing is left to ask for,
        // the activity finishes without showing this dialog.
        String[] permissions = mPermissionHelper.filterPermissions(this, mRequestPermissions);

        if (permissions == null || permissions.length == 0) {
            finishDialogActivity();
            return;
        }
        DialogBuilder builder = new DialogBuilder();
        if (mComeType == 1) {

            mPermissionResultDialog = initDialogSubContext(builder, permissions,
                    getString(R.string.quick_title_text), getString(R.string.quick_authorization), SECOND_DIALOG);
        } else {
            String title = mPermissionContentHelper.getResultContentTitle(permissions, mType);
            String message = mPermissionContentHelper.getResultContentMessage(permissions, mType);
            mPermissionResultDialog = builder.showImageAlertDialogFull(this,
                    getString(R.string.request_permission_dialog_confirm),
                    getString(R.string.result_permission_dialog_cancel), title, message, true,
                    null, R.drawable.permission_dialog_background, -1, false);
        }

        builder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                mPermissionHelper.requestPermissionsBySetting(PermissionDialogActivity.this, mRequestPermissions);
                statisticsDialog(isCoverInstall
                        ? "cover_install_permission_result_dialog_confirm_btn_click"
                        : "first_install_permission_result_dialog_confirm_btn_click", mType - 1);
            }

            @Override
            public void onCancelBtnClick() {
                statisticsDialog(isCoverInstall
                        ? "cover_install_permission_result_dialog_cancel_btn_click"
                        : "first_install_permission_result_dialog_cancel_btn_click", mType - 1);
                finishDialogActivity();
            }
        });
        mPermissionResultDialog.setCancelable(false);
        mPermissionResultDialog.show();

        statisticsDialog(isCoverInstall
                ? "cover_install_permission_result_dialog_show"
                : "first_install_permission_result_dialog_show", mType - 1);
    }

    /**
     * Dismisses only when showing, so calling it with no dialog does nothing.
     */
    private void dismissPermissionResultDialog() {
        if (mPermissionResultDialog != null && mPermissionResultDialog.isShowing()) {
            mPermissionResultDialog.dismiss();
        }
    }

    /**
     * Same guarded dismiss as above, for the base result dialog.
     */
    private void dismissBasePermissionResultDialog() {
        if (mBasePermissionResultDialog != null && mBasePermissionResultDialog.isShowing()) {
            mBasePermissionResultDialog.dismiss();
        }
    }

    /**
     * After the superclass handling, the granted subset is reported. Any entry in the three denial
     * sets leads to the result dialog; otherwise the activity finishes.
     */
    @Override
    public void onRequestDoneByApi() {
        super.onRequestDoneByApi();
        uploadGrantedPermissions(mRequestPermissions);

        if (mReallyDeniedPermissions.size() > 0 || mDeclinedPermissions.size() > 0
                || mNotInManifestPermissions.size() > 0) {
            showPermissionResultDialog();
        } else {
            finishDialogActivity();
        }
    }

    /**
     * After the settings round trip, the activity finishes whatever the grant state. No further
     * dialog is offered.
     */
    @Override
    public void onRequestDoneBySetting() {
        super.onRequestDoneBySetting();
        uploadGrantedPermissions(mRequestPermissions);
        finishDialogActivity();
    }

    /**
     * key_all_permission_granted is true only when all three denial sets are empty. The broadcast
     * goes out only when mFrom is non-empty, which only the plugin starter arranges.
     * overridePendingTransition(0,0) removes the close animation.
     */
    final void finishDialogActivity() {
        Intent intent = new Intent();

        intent.putExtra("key_all_permission_granted",
                mReallyDeniedPermissions.size() <= 0
                        && mDeclinedPermissions.size() <= 0
                        && mNotInManifestPermissions.size() <= 0);

        if (!TextUtils.isEmpty(mFrom)) {
            // The raw cast holds because getPermissonState always builds a HashMap.
            sendBroadcastForResult((HashMap) getPermissonState());
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0,0);
    }

    private void sendBroadcastForResult(HashMap<String, Integer> result) {
        // The broadcast is sent through LocalBroadcastManager, so only receivers registered in
        // this process get it. It carries the origin string and the state map.
        Intent intent = new Intent("com.baidu.netdisk.plugins.ACTION_SEND_PERMISSION_RESULT");
        intent.putExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM", mFrom);
        intent.putExtra("com.baidu.netdisk.plugins.EXTRA_PERMISSION_RESULT", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Maps each requested permission to a code: 3 really denied, 2 declined, 4 not in manifest, 1
     * otherwise. The checks run in that order, so a permission in both the denied and declined
     * sets reports 3. Duplicate requests collapse into one key.
     */
    private Map<String, Integer> getPermissonState() {
        Map<String, Integer> result = new HashMap<String, Integer>();

        for (String permission : mRequestPermissions) {
            if (mReallyDeniedPermissions.contains(permission)) {
                result.put(permission, 3);
            } else if (mDeclinedPermissions.contains(permission)) {
                result.put(permission, 2);
            } else if (mNotInManifestPermissions.contains(permission)) {
                result.put(permission, 4);
            } else {
                result.put(permission, 1);
            }
        }

        return result;
    }

    final void statisticsDialog(String event, int permissionType) {
        int permissionNamesLength = NetdiskStatisticsLogForMutilFields.permissionNames.length;
        // Out-of-range indexes, including -1 from a type of 0, are dropped without logging.
        if (permissionType >= 0 && permissionType < permissionNamesLength) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(event,
                    NetdiskStatisticsLogForMutilFields.permissionNames[permissionType]);
        }
    }

    @Override
    public void uploadGrantedPermissions(String[] permissions) {
        super.uploadGrantedPermissions(mPermissionHelper.getGrantedPermissions(this, permissions));
    }
}
