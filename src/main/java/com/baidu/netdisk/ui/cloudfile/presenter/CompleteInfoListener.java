/*
 * Answers the incomplete-information prompt. OK only dismisses the prompt so the user can keep
 * editing, while cancel also closes the view and restores the file's server-side directory type.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class CompleteInfoListener implements DialogCtrListener {

    private final DirectoryInfoPresenter presenter;

    public CompleteInfoListener(DirectoryInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOkBtnClick() {
        presenter.closeDialog();
    }

    @Override
    public void onCancelBtnClick() {
        presenter.closeDialog();
        presenter.destroyView(false);
    }

}
