/*
 * Turns an upload filter category into a string code and logs one "maunul_upload_start" statistics
 * event carrying that code. A null filter, or one with no mapped code, logs nothing.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.text.TextUtils;

import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class UploadUtils {
    /**
     * The codes do not follow declaration order: DOCUMENT is "1" and MUSIC is "2".
     */
    public static final String IMAGE = "0";
    public static final String MUSIC = "2";
    public static final String DOCUMENT = "1";
    public static final String VIDEO = "3";
    public static final String ALL_FILES = "4";
    public static final String TAG = "Statistics/UploadUtils";

    public static void reportUploadStart(FilterType filterType) {
        if (filterType == null) {
            return;
        }
        // The empty string marks "no match", and the isEmpty check below relies on it to skip
        // logging.
        String fileType = "";
        if (filterType == FilterType.EImage) {
            fileType = IMAGE;
        } else if (filterType == FilterType.EAudio) {
            fileType = MUSIC;
        } else if (filterType == FilterType.EVideo) {
            fileType = VIDEO;
        } else if (filterType == FilterType.EDocument) {
            fileType = DOCUMENT;
        } else if (filterType == FilterType.EAllFiles) {
            fileType = ALL_FILES;
        }
        if (!TextUtils.isEmpty(fileType)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("maunul_upload_start", fileType);
        }
    }
}
