/*
 * UI-thread callback from RemoveLastAndStartDownloadTask that tells the dialog view to start a
 * fresh download once the old preview task is removed.
 */
package com.baidu.netdisk.ui.preview;

class NotifyDownloadFileRunnable implements Runnable {
    private final RemoveLastAndStartDownloadTask owner;

    NotifyDownloadFileRunnable(RemoveLastAndStartDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OpenFileDialogHelper.getDialogView(owner.helper).onDownloadFile();
    }
}
