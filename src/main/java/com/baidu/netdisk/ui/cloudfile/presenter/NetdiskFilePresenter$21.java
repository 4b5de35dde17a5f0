/*
 * Confirm-dialog listener for a move. Either button dismisses the captured dialog, and only OK
 * then asks the presenter to move items from the source path to the target path.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Dialog;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class NetdiskFilePresenter$21 implements DialogCtrListener {
    public final Dialog dialog;
    public final NetdiskFilePresenter presenter;
    public final String sourcePath;
    public final String targetPath;

    public NetdiskFilePresenter$21(NetdiskFilePresenter presenter, Dialog dialog, String str, String str2) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.sourcePath = str;
        this.targetPath = str2;
    }

    @Override
    public void onOkBtnClick() {
        // Dismissing first means the dialog is already closed even if the move call throws or runs
        // long.
        this.dialog.dismiss();
        this.presenter.moveItemsToPath(this.sourcePath, this.targetPath);
    }

    @Override
    public void onCancelBtnClick() {
        this.dialog.dismiss();
    }
}
