/*
 * Handles the cancel button of the save-failed retry dialog: dismisses the presenter's tracked
 * dialog, then closes the view with the server-side directory type restored.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

public class CancelRetryListener implements NewVersionDialog.OnClickListener {

    private final DirectoryInfoPresenter presenter;

    public CancelRetryListener(DirectoryInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        presenter.closeDialog();
        presenter.destroyView(false);
    }
}
