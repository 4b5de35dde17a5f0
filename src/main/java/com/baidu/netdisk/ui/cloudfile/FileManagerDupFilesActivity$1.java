/*
 * Close-button handler for a duplicate-file dialog: it dismisses the dialog and asks the activity
 * for the next step with no operation, passing whether the apply-to-all box is ticked.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class FileManagerDupFilesActivity$1 implements View.OnClickListener {
    public final FileManagerDupFilesActivity activity;
    public final Dialog dialog;
    public final Cursor cursor;
    public final CheckBox box;

    public FileManagerDupFilesActivity$1(final FileManagerDupFilesActivity activity,
            final Dialog d, final Cursor c, final CheckBox checkbox) {
        this.activity = activity;
        this.dialog = d;
        this.cursor = c;
        this.box = checkbox;
    }

    @Override
    public void onClick(android.view.View v) {
            dialog.dismiss();
            activity.showNext(cursor, box.isChecked(), null);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_ondup_cancel");
    }
}
