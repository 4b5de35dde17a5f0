/*
 * Button handler for the unhandled-task dialog. View opens the list that matches the captured
 * error type, Cancel only closes, and both dismiss the captured dialog and log a click event.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Dialog;
import android.content.Intent;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class NetdiskFilePresenter$13 implements DialogCtrListener {
    public final Dialog val$dialog;
    public final int val$errorType;
    public final NetdiskFilePresenter this$0;

    public NetdiskFilePresenter$13(NetdiskFilePresenter netdiskFilePresenter, int i, Dialog dialog) {
        this.this$0 = netdiskFilePresenter;
        this.val$errorType = i;
        this.val$dialog = dialog;
    }

    @Override // com.baidu.netdisk.ui.manager.DialogCtrListener
    public void onOkBtnClick() {
        // Error type 2 opens the duplicate-files screen with task type 0. Every other value opens
        // the failed-list screen and forwards the error type as an extra, so any other type lands
        // there by default.
        if (this.val$errorType == 2) {
            Intent intent = new Intent(NetdiskFilePresenter.accessView(this.this$0).getActivity(), FileManagerDupFilesActivity.class);
            intent.putExtra("extra_task_type", 0);
            NetdiskFilePresenter.accessView(this.this$0).getActivity().startActivity(intent);
        }
        else {
            Intent intent = new Intent(NetdiskFilePresenter.accessView(this.this$0).getActivity(), FileManagerFailedListActivity.class);
            intent.putExtra("extra_file_manager_failed_type", this.val$errorType);
            NetdiskFilePresenter.accessView(this.this$0).getActivity().startActivity(intent);
        }
        // Dismissal and logging follow startActivity, so the dialog closes after the new screen
        // has been requested.
        this.val$dialog.dismiss();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_view");
    }

    @Override // com.baidu.netdisk.ui.manager.DialogCtrListener
    public void onCancelBtnClick() {
        // Cancel starts no screen; it only closes the dialog and logs.
        this.val$dialog.dismiss();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_cancel");
    }
}
