/*
 * Handles the OK button of the failed-list dialog for files that cannot be moved: the file view
 * first receives the selected ids, then the presenter moves the selected items with the value
 * passed in as sortType, and finally the dialog is dismissed. Cancel performs no action.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog;

import java.util.HashSet;

/**
 * 无法移动文件的提示弹框监听器
 */
public class CannotMoveFilesListener implements DialogCtrListener {

    private final NetdiskFilePresenter presenter;

    private final HashSet selectedIds;

    private final int style;

    private final TaskQueryFailedListDialog dialog;

    public CannotMoveFilesListener(NetdiskFilePresenter presenter, HashSet ids, int sortType, TaskQueryFailedListDialog dialog) {
        this.presenter = presenter;
        selectedIds = ids;
        style = sortType;
        this.dialog = dialog;
    }

    @Override
    public void onOkBtnClick() {
        NetdiskFilePresenter.getFileView(presenter).handleCannotMoveFiles(selectedIds);
        presenter.moveSelectedItems(style);
        dialog.dismiss();
    }

    @Override
    public void onCancelBtnClick() {
    }
}
