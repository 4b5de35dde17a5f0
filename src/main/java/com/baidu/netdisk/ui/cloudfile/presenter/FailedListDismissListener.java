/*
 * Dialog listener whose OK button dismisses the failed-list dialog passed in; cancel does nothing.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog;

/**
 * 关闭dialog的监听器
 */
public class FailedListDismissListener implements DialogCtrListener {

    private final NetdiskFilePresenter presenter;
    private final TaskQueryFailedListDialog dialog;

    /**
     * OK dismisses exactly this dialog instance, so pass the one the listener is attached to.
     */
    public FailedListDismissListener(NetdiskFilePresenter presenter, TaskQueryFailedListDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onOkBtnClick() {
        dialog.dismiss();
    }

    @Override
    public void onCancelBtnClick() {
    }
}
