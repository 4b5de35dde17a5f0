/*
 * Cancel action of the account-mismatch dialog: keeps the current account, clears the stored
 * operation URI and leaves the page.
 */
package com.baidu.netdisk.ui.cloudp2p;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

public class RichMediaActivity$3 implements NewVersionDialog.OnClickListener {
    public final RichMediaActivity activity;

    public RichMediaActivity$3(final RichMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.removePersistData();
        activity.finishToOtherPage();
    }
}
