/*
 * Button handler for a duplicate-file dialog that turns the user's choice into a queued
 * MoveCopyFile entry. Both buttons dismiss the dialog, append to the activity's mMoveFiles list,
 * log a statistics event and call showNext. That call passes the chosen operation and the
 * apply-to-all state, so the same choice can be carried over to the remaining rows.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.database.Cursor;
import android.widget.CheckBox;

import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class FileManagerDupFilesActivity$2 implements DialogCtrListener {
    public final FileManagerDupFilesActivity activity;
    public final Dialog dialog;
    public final boolean srcIsDir;
    public final boolean destIsDir;
    public final String srcPath;
    public final String fileName;
    public final Cursor cursor;
    public final CheckBox box;

    public FileManagerDupFilesActivity$2(FileManagerDupFilesActivity activity, Dialog dialog, boolean srcIsDir, boolean destIsDir,
                                  String srcPath, String fileName, Cursor cursor, CheckBox box) {
        this.activity = activity;
        this.dialog = dialog;
        this.srcIsDir = srcIsDir;
        this.destIsDir = destIsDir;
        this.srcPath = srcPath;
        this.fileName = fileName;
        this.cursor = cursor;
        this.box = box;
    }

    @Override
    public void onOkBtnClick() {
            dialog.dismiss();
            String op;
            if (!srcIsDir && !destIsDir) {
                op = "overwrite";
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_ondup_overwrite");
            } else {
                op = "newcopy";
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_ondup_newcopy");
            }

            activity.mMoveFiles.add(new MoveCopyFile(srcPath, fileName, op, srcIsDir));
            activity.showNext(cursor, box.isChecked(), op);
    }

    @Override
    public void onCancelBtnClick() {
            activity.mMoveFiles.add(new MoveCopyFile(srcPath, fileName, "newcopy",
                    srcIsDir));
            activity.showNext(cursor, box.isChecked(), "newcopy");
            dialog.dismiss();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_ondup_newcopy");
    }
}
