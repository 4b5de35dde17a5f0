/*
 * Retry button of the save-failed dialog: dismisses the presenter's tracked dialog and sends the
 * same save request again, which opens a new loading dialog.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

public class RetrySaveListener implements NewVersionDialog.OnClickListener {

    private final DirectoryInfoPresenter presenter;

    public RetrySaveListener(DirectoryInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        presenter.closeDialog();
        presenter.saveDirectoryAttribute();
    }
}
