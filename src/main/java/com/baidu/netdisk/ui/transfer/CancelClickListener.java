/*
 * Handles the cancel button of the quality dialog. It tells the callback that matches the helper's
 * download type that the dialog was cancelled, then closes the dialog.
 */
package com.baidu.netdisk.ui.transfer;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final M3uFileDownloadHelper helper;

    public CancelClickListener(M3uFileDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {

        // Types are checked in the order dlink, wap, cloud P2P. Any other value, TYPE_PCS
        // included, falls through to the pcs callback. A null callback only skips the
        // notification.
        if (M3uFileDownloadHelper.getDownloadType(helper) == M3uFileDownloadHelper.TYPE_DLINK) {
            if (M3uFileDownloadHelper.getDlinkCallback(helper) != null) {
                M3uFileDownloadHelper.getDlinkCallback(helper).onDialogCancelled();
            }
        } else if (M3uFileDownloadHelper.getDownloadType(helper) == M3uFileDownloadHelper.TYPE_WAP) {
            if (M3uFileDownloadHelper.getWapCallback(helper) != null) {
                M3uFileDownloadHelper.getWapCallback(helper).onDialogCancelled();
            }
        } else if (M3uFileDownloadHelper.getDownloadType(helper) == M3uFileDownloadHelper.TYPE_CLOUD_P2P) {
            if (M3uFileDownloadHelper.getCloudP2pCallback(helper) != null) {
                M3uFileDownloadHelper.getCloudP2pCallback(helper).onDialogCancelled();
            }
        } else {
            if (M3uFileDownloadHelper.getPcsCallback(helper) != null) {
                M3uFileDownloadHelper.getPcsCallback(helper).onDialogCancelled();
            }
        }
        // Dismissal runs even when no callback was told. The dialog exists here because this
        // listener is attached only after buildAndShowDialog creates it.
        M3uFileDownloadHelper.getDialog(helper).dismiss();
    }
}
