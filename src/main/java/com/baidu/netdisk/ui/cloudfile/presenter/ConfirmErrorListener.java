/*
 * Single-button acknowledgement for the album-limit save failure: dismisses the presenter's
 * tracked dialog and closes the view with the directory type reverted to the server's value.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

public class ConfirmErrorListener implements NewVersionDialog.OnClickListener {

    private final DirectoryInfoPresenter presenter;

    public ConfirmErrorListener(DirectoryInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        presenter.closeDialog();
        presenter.destroyView(false);
    }
}
