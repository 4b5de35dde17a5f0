/*
 * Listener for the move-failed result dialog whose OK button dismisses the dialog; the cancel
 * callback is empty.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog;

/**
 * 文件移动失败用户操作监听器
 *
 *
 */
public class MoveResultDialogListener implements DialogCtrListener {

    private final NetdiskFilePresenter.MoveResultReceiver receiver;
    private final TaskQueryFailedListDialog dialog;

    public MoveResultDialogListener(NetdiskFilePresenter.MoveResultReceiver receiver, TaskQueryFailedListDialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onOkBtnClick() {
        // Dismissing is OK's only effect; no retry or view update happens on this path.
        dialog.dismiss();
    }

    @Override
    public void onCancelBtnClick() {
    }
}
