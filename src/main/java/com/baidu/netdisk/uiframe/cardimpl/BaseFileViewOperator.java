/*
 * Opens cloud file records in the way that suits each kind. Directories go to OpenFileHelper's
 * netdisk directory screen and archives start the unzip guide. Audio and video build a query over
 * matching suffixes and pass it to a media helper. Other files open inside a list of paths
 * collected from a result cursor. Each open action also logs statistics events, and no state is
 * kept between calls.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.open.NormalAmount;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.preview.VideoFileOpener;
import com.baidu.netdisk.ui.preview.video.BaseOpenMediaFileHelper;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;

public class BaseFileViewOperator implements IFileVIewOperator {
    @Override
    public void openDirectory(Activity activity, CloudFile record) {
        // Only non-special directory types are opened; for a special category the method returns
        // without opening anything.
        if (CloudFileContract.Files.isSpecialCategory(record.getDirectoryType())) {
            if (record != null) {
                String filePath = record.getFilePath();
                if (filePath != null) {
                    return;
                }
            }
        } else {
            new OpenFileHelper().openNetdiskDirForResult(activity, record, FsConstantsAccessor.getSearchFragment2SearchOpenDir());
        }
    }

    @Override
    public void openArchive(Activity activity, CloudFile record) {
        String filePath = record.getFilePath();
        long size = record.getSize();
        // Starts the unzip guide for the archive's path and size, also passing its server MD5 and
        // the record itself.
        activity.startActivity(new OpenFileHelper().createUnzipGuideIntent(activity, 1, filePath,
                PathUtils.SEPARATOR, size, "netdisk", null, 0, 0, null, record.getServerMD5(), record));

        // Both of these events are logged for every archive, whatever its format.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_open_file_list");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_cloud_unzip_open_file_list");
        // 7z archives log one extra event that carries the privilege level as a string, so level 2
        // is sent as "2".
        if (FileType.is7zFile(filePath)) {
            final int level = AccountPrivilegeManager.getLevel();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_7z_unzip_open_file_list", String.valueOf(level));
        }
    }

    @Override
    public void openMedia(final Activity activity, final int fileType, CloudFile record) {
        final String[] projection = CloudFileContract.Query.PROJECTION;
        final String filePath = record.getFilePath();
        final String filename = CloudFileHelper.getSuffixAfterColon(record.getFilePath(), record.getFileName());
        // A fileType of 1 selects the audio search URI and music suffixes; any other value selects
        // video.
        final Uri uri = (fileType == 1) ? CloudFileContract.Search.getAudioSearchUri(AccountUtils.getInstance().getBduss()) : CloudFileContract.Search.getVideoSearchUri(AccountUtils.getInstance().getBduss());
        String[] category = (fileType == 1) ? FileType.MUSIC_SUFFIX : FileType.VIDEO_SUFFIX;
        StringBuilder selection = new StringBuilder();
        // The selection limits server_path to the chosen suffix list.
        selection.append(FileType.getFileSelection("server_path",category));
        selection = TextUtils.isEmpty(null) ?
                selection :(new StringBuilder("(")).append((String) null).append(") AND (").append(selection).append(")");
        final String selectionStr = selection.toString();
        SortConfig sortConfig = new SortConfig();
        final String sortOrder = sortConfig.getCurrentSortRule();
        final BaseOpenMediaFileHelper helper = new VideoFileOpener();

        FileStatistics.reportOpenFile(filename, "base_file_view_operator");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_search_list_count");
        // No selection arguments are passed because the selection string already holds its values
        // inline.
        loadMediaList(activity, helper, uri, projection, selectionStr, null, sortOrder, record,filePath);
    }

    /**
     * If plugin install starts or succeeds, the callback opens the file directly through
     * OpenFileHelper. On failure it calls openMediaFile again with the same arguments and the same
     * callback object, so each reported failure repeats the attempt.
     */
    public void loadMediaList(final Activity activity, final BaseOpenMediaFileHelper helper,
                                 final Uri uri,final String[] projection,final String selection,final String[] selectionArgs,
                                 final String sortOrder, final CloudFile file, final String filePath) {
        // Only the application context, not the activity, is passed to the helper and captured by
        // the callback.
        final Context applicationContext = activity.getApplicationContext();
        helper.openMediaFile(applicationContext, uri, projection, selection, selectionArgs,
                sortOrder, filePath, new IVideoPluginInstallCallbacker() {
                    @Override
                    public void onPluginInstallStarted() {
                        new OpenFileHelper().openFile(file, applicationContext);
                    }

                    @Override
                    public void onPluginInstallSucceeded() {
                        new OpenFileHelper().openFile(file, applicationContext);
                    }

                    @Override
                    public void onPluginInstallFailed() {
                        helper.openMediaFile(applicationContext, uri, projection, selection, selectionArgs, sortOrder, filePath, this);
                    }
                });
    }

    /**
     * Logs two open events, then opens the record within a list of cursor paths filtered to the
     * record's category.
     */
    @Override
    public void openFileWithCursor(Activity activity, CloudFile record, Cursor cursor) {
        String filePath = CloudFileHelper.getSuffixAfterColon(record.getFilePath(), record.getFileName());
        NetdiskStatisticsLog.recordOldEvent("open_file_in_search_result_list");
        FileStatistics.reportOpenFile(filePath, "base_file_view_operator");
        new OpenFileHelper().openFileWithList(
                record, activity, collectFilePaths(cursor, record.getCategory()));
    }

    /**
     * Collects the paths of the cursor's rows of the given category (all rows for 0),
     * at most NormalAmount's value of them.
     */
    private ArrayList<String> collectFilePaths(Cursor cursor, int category) {
        final NormalAmount normalAmount = new NormalAmount();
        final int max = normalAmount.getValue();
        int count = 0;
        ArrayList<String> pathList = new ArrayList<String>();
        // A null cursor yields an empty list instead of an exception.
        if (cursor == null) {
            return pathList;
        }

        // The do-while reads the current row before moving, so the cursor must already sit on a
        // valid row, and reading starts from there rather than from the first row.
        do {
            if (category != 0) {
                int curCategory = 0;
                int columnIndex = cursor.getColumnIndex("file_category");
                // A missing file_category column counts as category 0, so with a nonzero filter
                // every row is skipped.
                curCategory = columnIndex == -1 ? 0 : cursor.getInt(columnIndex);
                if (category != curCategory) {
                    // In a do-while, continue jumps to moveToNext, so skipped rows still advance
                    // the cursor.
                    continue;
                }
            }

            // The cap counts only matching rows. With a cap of 2, filter 1 and row categories 1,
            // 3, 1, 1, rows 0 and 2 are added and the loop breaks on row 3.
            if (count >= max) {
                break;
            }
            count++;

            // The path is read by fixed column position rather than by name, so it depends on the
            // cursor's column order.
            final String filePath = cursor.getString(9);
            pathList.add(filePath);
        } while (cursor.moveToNext());
        return pathList;
    }

    @Override
    public void openImage(Activity activity, int position) {
    }
}
