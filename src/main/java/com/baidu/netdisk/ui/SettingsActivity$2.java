/*
 * Initialises the version updater for the settings activity when the job runs. The activity is
 * passed as both arguments of initUpdater, and it implements IClientUpdaterCallback, whose methods
 * receive the check's result.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ui.versionupdate.VersionUpdateManager;

public class SettingsActivity$2 extends ThreadJob {
    public final SettingsActivity val$activity;
    public final SettingsActivity this$0;

    /**
     * name labels the job; SettingsActivity.checkUpdate passes "settingsUpdateVersion".
     */
    public SettingsActivity$2(SettingsActivity this$0, String name, SettingsActivity val$activity) {
        super(name);
        this.this$0 = this$0;
        this.val$activity = val$activity;
    }

    @Override
    public void performExecute() throws Exception {
        VersionUpdateManager versionHelper = VersionUpdateManager.getInstance();
        versionHelper.initUpdater(this.val$activity, this.val$activity);
    }
}
