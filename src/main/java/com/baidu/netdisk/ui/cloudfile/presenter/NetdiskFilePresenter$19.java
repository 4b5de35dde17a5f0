/*
 * Background task that walks the presenter's selected positions and sorts each valid item into the
 * caller's file list or directory list, bumping the matching counter. It then hands both lists and
 * both counts to the presenter's download method and leaves edit mode. The counters are
 * single-element arrays, so the totals are written into arrays the caller also holds.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.DialogHelper;

import java.util.ArrayList;

/**
 * Download a group of files that are selected during multiple selection.
 */
public class NetdiskFilePresenter$19 extends CompatAsyncTask<Void, Void, Void> {
    public final int[] dirCount;
    public final boolean excludeDirs;
    public final ArrayList dirs;
    public final ArrayList files;
    public final int[] fileCount;
    public final NetdiskFilePresenter presenter;

    public NetdiskFilePresenter$19(NetdiskFilePresenter presenter, boolean z, int[] iArr, ArrayList arrayList, ArrayList arrayList2, int[] iArr2) {
        this.presenter = presenter;
        this.excludeDirs = z;
        this.dirCount = iArr;
        this.dirs = arrayList;
        this.files = arrayList2;
        this.fileCount = iArr2;
    }

    @Override
    public Void doInBackground(Void... params) {
        // 判断pand文件
        boolean hasPandFile = false;
        // The selection size is re-read on each pass, and each stored position is an index into
        // the file view's items.
        for (int i = 0; i < NetdiskFilePresenter.getSelectedPositions(this.presenter).size(); i++) {
            CloudFile file = NetdiskFilePresenter.getFileView(this.presenter).getItem(NetdiskFilePresenter.getSelectedPositions(this.presenter).get(i));
            // Null items and items with a file id of 0 are skipped, so they change neither the
            // lists nor the counters.
            if (file != null && file.getFileId() != 0) {
                if (file.isDir()) {
                    // When excludeDirs is true, directories are neither counted nor added.
                    if (!this.excludeDirs) {
                        this.dirCount[0]++;
                        this.dirs.add(file);
                    }
                } else {
                    this.files.add(file);
                    fileCount[0] += 1;

                    DialogHelper.showPreviewPromptSafely(NetdiskFilePresenter.getActivity(this.presenter),
                            file.getFileName(), false);
                    FileActionStats.reportFileAction(1, file);
                    // Once one pand file is found, the type check is no longer evaluated. The flag
                    // only decides whether a single statistics event is sent after the loop, not
                    // one event per file.
                    if (!hasPandFile && FileType.isPand(file.filename)) {
                        hasPandFile = true;
                    }
                }
            }
        }

        if (hasPandFile) {
            UBCStatistics.onEventStatistics(
                    "2407",
                    "doc",
                    "",
                    "mul_choice",
                    "mul_choice_down",
                    "");
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The counts come from index 0 of the shared arrays, as filled in doInBackground.
        NetdiskFilePresenter.downloadFiles(this.presenter, this.files, this.dirs, this.fileCount[0], this.dirCount[0]);
        // Edit mode is left only after the download call has been issued.
        NetdiskFilePresenter.getFileView(this.presenter).cancelEditMode();
    }
}
