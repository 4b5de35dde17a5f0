/*
 * Reports statistics events for user actions on a cloud file. Each call with a non-null file first
 * logs a fixed "download_file" event. Then, only for category 2 or 4, it maps the ACTION_ code to
 * an event name and logs that name with the category and the lower-cased file extension as extra
 * fields.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.PathUtils;

/**
 * 文件操作打点统计
 */
public class FileActionStats {

    /**
     * Action codes run from 1 to 13; DOWNLOAD and SHARE take 1 and 2 and are declared last.
     */
    public static final int ACTION_DELETE = 3;

    public static final int ACTION_RENAME = 4;

    public static final int ACTION_MOVE = 5;

    public static final int ACTION_COPY = 6;

    public static final int ACTION_PRINT = 7;

    public static final int ACTION_COLLECT = 8;

    public static final int ACTION_MOVE_TO_SAFEBOX = 9;

    public static final int ACTION_RECENT_DOWNLOAD = 10;

    public static final int ACTION_RECENT_SHARE = 11;

    public static final int ACTION_RECENT_PRINT = 12;

    public static final int ACTION_RECENT_DELETE = 13;

    public static final int ACTION_DOWNLOAD = 1;

    public static final int ACTION_SHARE = 2;

    public static void reportFileAction(int action, CloudFile fileInfo) {

        // A null file logs nothing, not even the fixed event below.
        if (fileInfo == null) {
            return;
        }

        // Logged once for every non-null file, whatever the action or category.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "download_file");

        int category = fileInfo.getCategory();
        if (category == 2 || category == 4) {

            // Default name; an action code outside 1..13 keeps "download_file".
            String logAction = "download_file";
            if (action == ACTION_DOWNLOAD) {
                logAction = "download_file";
            } else if (action == ACTION_SHARE) {
                logAction = "share_file";
            } else if (action == ACTION_DELETE) {
                logAction = "delete_file";
            } else if (action == ACTION_RENAME) {
                logAction = "rename_file";
            } else if (action == ACTION_MOVE) {
                logAction = "move_file";
            } else if (action == ACTION_COPY) {
                logAction = "copy_file";
            } else if (action == ACTION_PRINT) {
                logAction = "print_file";
            } else if (action == ACTION_COLLECT) {
                logAction = "collection_file";
            } else if (action == ACTION_MOVE_TO_SAFEBOX) {
                logAction = "move_to_safebox_file";
            }  else if (action == ACTION_RECENT_DOWNLOAD) {
                logAction = "recent_download_file";
            } else if (action == ACTION_RECENT_SHARE) {
                logAction = "recent_share_file";
            } else if (action == ACTION_RECENT_PRINT) {
                logAction = "recent_print_file";
            } else if (action == ACTION_RECENT_DELETE) {
                logAction = "recent_delete_file";
            }

            // The extension is lower-cased so "A.JPG" and "b.jpg" report the same type; e.g.
            // ACTION_MOVE (5) on a category-4 file logs "move_file", "4" and that type.
            String realType = PathUtils.getExtension(fileInfo.getFileName())
                    .toLowerCase();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(logAction,
                    String.valueOf(category), realType);
        }
    }
}
