/*
 * First-step permission screen. The host supplies the permissions through setPermissions before
 * the fragment is created, onCreate hands them to the helper, and onViewCreated restyles the
 * inherited title and next button. onResume refreshes the adapter while some permission is still
 * missing. The first tap on next asks for all permissions with the system prompt. Later taps split
 * them by whether they were requested before, which decides between a plain request and the
 * rationale flow. Statistics events mark show, open and close.
 */
package com.baidu.netdisk.ui.permission.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdvanceOneFragment extends PermissionAdvanceFragment {

    public static final String TAG = "PermissionAdvanceOneFragment";
    /**
     * Must be set through setPermissions before onCreate, which passes it to the helper; if it is
     * null or empty, onClickNext does nothing.
     */
    public String[] mPermissions;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissionHelper.setPermissions(mPermissions);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advance_permission_one_show");

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPermissionTilte.setText(getString(R.string.permission_advance_one_title));

        mPermissionNextBtn.setText(getString(R.string.permission_advance_one_next));
        mPermissionNextBtn.setTextColor(getResources().getColor(R.color.white));
        mPermissionNextBtn.setBackgroundResource(R.drawable.dialog_confirm_button_selector);

    }


    @Override
    public void onResume() {
        super.onResume();
        if (mPermissionHelper.isAllPermissionsGranted(mParentActivity, mPermissions)) {
            mPermissionHelper.requestPermissions(mParentActivity, mPermissions);
        } else {
            // The adapter exists only after onViewCreated; on each resume, type 0 and the current
            // set are pushed and the list is redrawn, so changes made while paused show up.
            if (mPermissionAdapter != null) {
                mPermissionAdapter.setPermissionType(0);
                mPermissionAdapter.setPermissions(mPermissions);
                mPermissionAdapter.notifyDataSetChanged();
            }
        }

    }

    public void setPermissions(String[] permissions) {
        mPermissions = permissions;
    }


    @Override
    public void onClickNext() {

        if (mPermissions != null && mPermissions.length > 0) {

            DebugLog.d(TAG, "Permission-NetDisk -> declined permission size is " + mPermissions.length);

            // isClickOpen keeps the value read before the write below, so the very first tap sees
            // false even though the flag is then stored as true.
            boolean isClickOpen = PersonalConfig.getInstance().getBoolean(
                    "is_click_open_in_quick_settings");
            if (!isClickOpen) {
                PersonalConfig.getInstance().putBoolean(
                        "is_click_open_in_quick_settings", true);
                PersonalConfig.getInstance().asyncCommit();
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advance_permission_one_open");

            List<String> reallyDeclinedList = new ArrayList<String>();
            List<String> notReallyDeclinedList = new ArrayList<String>();
            DebugLog.d(TAG, "Permission-NetDisk -> isClickOpen = " + isClickOpen);
            // First tap: request the whole set with the system prompt.
            if (!isClickOpen) {
                mPermissionHelper.requestPermissions(mParentActivity, mPermissions);
            } else {
                // Later taps: a permission the helper reports as never requested goes to
                // reallyDeclinedList, and a requested one goes to notReallyDeclinedList.
                for (String permission : mPermissions) {
                    if (!mPermissionHelper.isPermissionRequested(mParentActivity, permission)) {
                        DebugLog.d(TAG, "Permission-NetDisk -> " + permission + " is really declined.");
                        reallyDeclinedList.add(permission);
                    } else {
                        DebugLog.d(TAG, "Permission-NetDisk -> " + permission + " is not really declined.");
                        notReallyDeclinedList.add(permission);
                    }
                }
                // Requested permissions take priority and are asked for alone; the rationale flow
                // runs only when none of them remain. Example: if A was requested and B was not,
                // only A is requested now and B waits for a later tap.
                if (notReallyDeclinedList.size() > 0) {
                    DebugLog.d(TAG, "Permission-NetDisk -> not really declined permission size is " + notReallyDeclinedList.size());
                    mPermissionHelper.requestPermissions(mParentActivity, notReallyDeclinedList.toArray(new String[notReallyDeclinedList.size()]));
                } else if (reallyDeclinedList.size() > 0) {
                    DebugLog.d(TAG, "Permission-NetDisk -> really declined permission size is " + reallyDeclinedList.size());
                    mPermissionHelper.requestPermissionsWithRationale(mParentActivity, reallyDeclinedList.toArray(new String[reallyDeclinedList.size()]));
                }
            }
        }
    }

    @Override
    public void onClickClose() {
        // Logs the close event before the base class finishes the host activity.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advance_permission_one_close");
        super.onClickClose();
    }
}
