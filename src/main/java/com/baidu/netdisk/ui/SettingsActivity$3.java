/*
 * Handles a completed update check through mHandler. It reads the version name and code from the
 * returned ClientUpdateInfo and asks VersionUpdateUtils.isNewVersion whether they are newer. What
 * it then does depends on whether the user tapped the version row.
 */
package com.baidu.netdisk.ui;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.versionupdate.VersionUpdateManager;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.versionupdate.VersionUpdateUtils;

public class SettingsActivity$3 implements Runnable {
    public final ClientUpdateInfo val$info;
    public final SettingsActivity this$0;

    public SettingsActivity$3(SettingsActivity this$0, ClientUpdateInfo val$info) {
        this.this$0 = this$0;
        this.val$info = val$info;
    }

    @Override
    public void run() {
        // Stays -1 when mVercode is not a parseable integer, for example "abc" or null, and -1 is
        // still passed to isNewVersion.
        int mLocalVercode = -1;
        try {
            mLocalVercode = Integer.parseInt(this.val$info.mVercode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mLocalVername = this.val$info.mVername;
        // After a tap the user gets either the update dialog or a latest-version toast; the check
        // run at launch only sets or clears the badge on the version row.
        if (this.this$0.mIsVersionClicked) {
            if (VersionUpdateUtils.isNewVersion(mLocalVername, mLocalVercode)) {
                DebugLog.d("SettingsActivity", "不是最新版本");
                VersionUpdateManager.getInstance().showUpdateDialog(this.this$0, this.val$info);
            } else {
                DebugLog.d("SettingsActivity", "是最新版本");
                ToastHelper.showResToast(this.this$0, R.string.already_lastet_version);
            }
        } else {
            DebugLog.d("SettingsActivity", "没有点击按钮");
            this.this$0.setNewVersionShow(VersionUpdateUtils.isNewVersion(mLocalVername, mLocalVercode));
        }
    }
}
