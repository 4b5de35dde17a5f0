/*
 * Hosts the add-and-upload bottom sheet and has no screen of its own beyond it. onCreate shows the
 * sheet once and passes the launch extras to it as arguments. After a restore it finds the sheet
 * again by its fragment tag rather than adding a second one. The same tag lookup is used to hand
 * activity results on to the sheet. The static startActivity methods build those extras and launch
 * the activity for a result, and finish drops the exit animation.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.addandupload.AddAndUploadDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class HomeEntryActivity extends BaseActivity {
    public static final String TAG = "HomeEntryActivity";

    @Override
    public int getLayoutId() {
        // Returns 0 because the layout is set directly in initView.
        return 0;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_entry);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (getCurrentFragment() != null) {
            // The sheet was restored from saved state; showing another would stack two sheets.
            return;
        }
        // A new sheet is built only on a fresh start, when no sheet with the tag exists yet.
        BottomSheetDialogFragment dialog = new AddAndUploadDialogFragment();
        Intent intent = getIntent();
        // The extras, including extra_add_from and the optional create_folder_path, become the
        // sheet's arguments; without extras the sheet gets no arguments.
        if (intent != null && intent.getExtras() != null) {
            dialog.setArguments(intent.getExtras());
        }
        // This tag must match the one in getCurrentFragment, or the restore check and result
        // forwarding would not find the sheet.
        dialog.show(getSupportFragmentManager(), "AddAndUploadDialogFragment");
        UBCStatistics.onEventStatistics("2146", "index", "", "", "add_page", null);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A failure while restoring state is logged, only by tag and message, and swallowed, so
        // the activity keeps running instead of crashing.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            KernelLog.e(TAG, "onRestoreInstanceState");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the activity, so they are passed on to the sheet if it is still attached.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns null when no sheet with this tag is attached to the support fragment manager.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("AddAndUploadDialogFragment");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Calling this after super.finish with 0 and 0 removes the close animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Uses fixed request code 11, so the caller's onActivityResult sees 11; a null createPath
     * leaves that extra out.
     */
    public static void startActivity(Activity activity, int addFrom, CloudFile createPath) {
        Intent intent = new Intent(activity, HomeEntryActivity.class);
        intent.putExtra("extra_add_from", addFrom);
        if (createPath != null) {
            intent.putExtra("create_folder_path", createPath);
        }
        activity.startActivityForResult(intent, 11);
    }

    /**
     * Same extras as the other launcher, but the caller chooses the request code.
     */
    public static void startActivity(Activity activity, int addFrom, CloudFile createPath, int requestCode) {
        Intent intent = new Intent(activity, HomeEntryActivity.class);
        intent.putExtra("extra_add_from", addFrom);
        if (createPath != null) {
            intent.putExtra("create_folder_path", createPath);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }
}
