/*
 * Confirm action of the account-mismatch dialog, under its switch-account button: records a logout
 * event, flushes pending statistics first so they are sent, then logs out through
 * AccountChangeHandler.
 */
package com.baidu.netdisk.ui.cloudp2p;

import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.ui.widget.NewVersionDialog;

public class RichMediaActivity$4 implements NewVersionDialog.OnClickListener {
    public final RichMediaActivity activity;

    public RichMediaActivity$4(final RichMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        NetdiskStatisticsLog.recordOldEvent("logout_count");
        StatisticsManager.getInstance().flushAll();
        AccountChangeHandler.logout(activity, true, 0);
    }
}
