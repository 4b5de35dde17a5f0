/*
 * Logs a cancel event for its download or upload type when the legacy list dialog's builder-level
 * click listener fires, and does nothing else.
 */
package com.baidu.netdisk.ui.manager;

import android.view.View;

class CancelStatClickListener implements View.OnClickListener {
    private final FlowAlertDialogManager manager;

    private final int type;

    CancelStatClickListener(FlowAlertDialogManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        manager.logCancelClick(type);
    }
}
