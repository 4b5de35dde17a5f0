/*
 * Turns each kind of video origin (cloud file lists, content-provider queries, transfers, shares,
 * feeds, P2P messages, server paths) into a MediaSourceInfo whose mSourceType, cursor, cloudFiles
 * and flags describe what to play, then passes it to performOpenPlayer. performOpenPlayer calls
 * the subclass's startPlayer only when the video plugin reports INSTALLED. List-based openers
 * build an in-memory MatrixCursor and open at once. URI-based openers query on a
 * QueryMediaCursorTask and come back through dispatchLoadMediaSource, where type 2 takes one more
 * background lookup (QueryCursorTask) before opening. createVideoSource and getSourceFileName
 * later read the current cursor row, so the columns each opener writes must match what those
 * switch cases read for the same type.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayerUtil;
import com.baidu.netdisk.ui.preview.video.source.DlinkVideoSource;
import com.baidu.netdisk.ui.preview.video.source.FeedVideoSource;
import com.baidu.netdisk.ui.preview.video.source.LocalVideoSource;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.ui.preview.video.source.NormalVideoSource;
import com.baidu.netdisk.ui.preview.video.source.ServerVideoSource;
import com.baidu.netdisk.ui.preview.video.source.TransmitVideoSource;
import com.baidu.netdisk.ui.preview.video.source.VideoFileInfo;
import com.baidu.netdisk.ui.preview.video.source.WapVideoSource;
import com.baidu.netdisk.util.SortUtils;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.vast.ISettingConstant;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频打开文件帮助类
 */
public abstract class BaseOpenMediaFileHelper {
    public static final String TAG = "BaseOpenMediaFileHelper";
    /**
     * Values stored in MediaSourceInfo.mSourceType; createVideoSource and getSourceFileName switch
     * on them, and the other types in use (5, 6, 7, 9, 10, 11, 13, 14, 15, 16, 17) appear as bare
     * literals.
     */
    public static final int sourceKind1 = 1;
    public static final int sourceKind2 = 2;
    public static final int sourceKind3 = 3;
    public static final int sourceKind4 = 4;
    public static final int sourceKind0 = 0;
    /**
     * Column names for the MatrixCursors built below; createVideoSource and getSourceFileName look
     * these names up with getColumnIndex for several types, so a name changed on one side makes
     * the lookup return -1 on the other.
     */
    public static final String columnId = "_id";
    public static final String columnServerPath = "serverPath";
    public static final String columnDlink = "dlink";
    public static final String columnFromUk = "fromUk";
    public static final String columnToUkOrGid = "toUkOrGid";
    public static final String columnMsgId = "msgId";
    public static final String columnType = "type";
    public static final String columnUk = "uk";
    public static final String columnShareId = "shareId";
    public static final String columnFileName = "fileName";
    public static final String columnAlbumId = "albumId";
    public static final String columnFsId = "fsId";
    public static final String columnSize = "size";
    public static final String columnSeKey = "seKey";
    public static final String columnDuration = "duration";
    public static final String columnLocalPath = "localPath";
    public static final String columnResolution = "resolution";
    public static final String columnFileMd5 = "file_md5";
    public static final String columnServerCtime = "server_ctime";

    /**
     * Static entry point so the task classes can reach the private dispatchMediaSource; every
     * argument is passed through unchanged, including sourceType, which is used there as the
     * current index.
     */
    public static void dispatchLoadMediaSource(BaseOpenMediaFileHelper helper,
                                               Context context,
                                               String displayPath,
                                               MediaSourceInfo sourceInfo,
                                               int sourceType,
                                               boolean isRealTime,
                                               boolean enableReport,
                                               IVideoPluginInstallCallbacker callbacker) {
        helper.dispatchMediaSource(context, displayPath, sourceInfo, sourceType, isRealTime, enableReport,
                callbacker);
    }

    /**
     * Query-based open with isRealTime false and enableReport true.
     */
    public void openMediaFile(
            Context context,
            Uri uri,
            String[] projections,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            String displayPath,
            IVideoPluginInstallCallbacker callbacker) {
        openMediaFileWithFlags(
                context,
                uri,
                projections,
                selection,
                selectionArgs,
                sortOrder,
                displayPath,
                false,
                true,
                callbacker);
    }

    public void openCloudMediaFile(
            Context context,
            CloudFile currentFile,
            Uri uri,
            String[] projections,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            String displayPath,
            IVideoPluginInstallCallbacker callbacker
    ) {
        openCloudMediaFileWithFlags(context, currentFile, uri, projections, selection, selectionArgs, sortOrder,
                displayPath, false, true, callbacker);
    }

    /**
     * Source type 0: the cursor comes from the content-provider query, and createVideoSource reads
     * it by fixed column positions (9, 10, 1, 4, 11, 5).
     */
    public void openMediaFileWithFlags(
            Context context,
            Uri uri,
            String[] projections,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            String displayPath,
            boolean isRealTime,
            boolean enableReport,
            IVideoPluginInstallCallbacker callbacker) {
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = sourceKind0;
        // The int argument is 1 for a safe-box path and otherwise mSourceType (0 here);
        // QueryMediaCursorTask stores it as index, and it reaches startPlayer as currentIndex.
        queryMediaCursorAsync(
                context,
                uri,
                projections,
                selection,
                selectionArgs,
                sortOrder,
                displayPath,
                sourceInfo,
                isSecondPasswordRequired(displayPath) ? 1 : sourceInfo.mSourceType,
                isRealTime,
                enableReport,
                callbacker);
    }

    /**
     * Same query path as openMediaFileWithFlags but with type 13, so createVideoSource takes
     * cloudFiles[flags]; the index argument is 1 for safe-box paths and otherwise 0.
     */
    public void openCloudMediaFileWithFlags(
            Context context,
            CloudFile currentFile,
            Uri uri,
            String[] projections,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            String displayPath,
            boolean isRealTime,
            boolean enableReport,
            IVideoPluginInstallCallbacker callbacker) {
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = 13;
        queryMediaCursorAsync(
                context,
                uri,
                projections,
                selection,
                selectionArgs,
                sortOrder,
                displayPath,
                sourceInfo,
                isSecondPasswordRequired(displayPath) ? 1 : 0,
                isRealTime,
                enableReport,
                callbacker);
    }

    public List<CloudFile> getCloudFilesFromUri(Context context, Uri uri, int imageIndex) {
        List<CloudFile> cloudFileList = new ArrayList<CloudFile>();
        AccountUtils.getInstance().getBduss();
        uri.getPathSegments();
        return cloudFileList;
    }

    /**
     * Builds one cursor row per CloudFile with _id set to its list position and opens straight
     * away with currentIndex 0; status is copied onto sourceInfo, and isOfflineFile is passed in
     * reportAndOpen's enableReport position.
     */
    public void openCloudFileListAt(Context context,
                                    List<CloudFile> cloudFiles,
                                    boolean isOfflineFile,
                                    IVideoPluginInstallCallbacker callbacker,
                                    int status) {
        // A null or empty list opens nothing, and the callback is never called.
        if (cloudFiles == null || cloudFiles.size() == 0) {
            return;
        }
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = sourceKind1;
        String[] cloudFileColumns = new String[]{
                columnId, columnServerPath,
                columnFileName, columnFsId,
                columnSize, columnFileMd5,
                columnServerCtime};
        MatrixCursor matrixCursor = new MatrixCursor(cloudFileColumns);
        for (int i = 0; i < cloudFiles.size(); i++) {
            CloudFile cloudFile = cloudFiles.get(i);
            // Value order must follow cloudFileColumns, because the type-1 branch of
            // createVideoSource reads the row by those names.
            Object[] rowValue = new Object[]{i, cloudFile.getFilePath(),
                    cloudFile.filename, cloudFile.id, cloudFile.size,
                    cloudFile.md5, cloudFile.serverCTime};
            matrixCursor.addRow(rowValue);
        }
        sourceInfo.mCursor = matrixCursor;
        sourceInfo.status = status;
        reportAndOpen(context, sourceInfo, 0, false, isOfflineFile, false, callbacker);
    }

    /**
     * 打开云盘文件列表
     */
    public void openCloudFileList(Context context,
                                  List<CloudFile> cloudFiles,
                                  boolean isOfflineFile,
                                  IVideoPluginInstallCallbacker callbacker) {
        // Opens with status 0.
        openCloudFileListAt(context, cloudFiles, isOfflineFile, callbacker, 0);
    }

    /**
     * 打开历史列表中的视频
     */
    public void openHistoryFileInList(Context context,
                                      List<CloudFile> cloudFiles,
                                      CloudFile currentCloudfile,
                                      IVideoPluginInstallCallbacker callbacker) {
        if (cloudFiles == null || cloudFiles.size() == 0) {
            return;
        }
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        // Type 17 makes createVideoSource build a NormalVideoSource tagged MEDIA_FROM_HISTORY from
        // the same seven columns that type 1 uses.
        sourceInfo.mSourceType = 17;
        openListWithSourceInfo(context, cloudFiles, currentCloudfile, callbacker, sourceInfo);
    }

    /**
     * 打开云盘文件列表视频
     */
    public void openFileInList(Context context,
                               List<CloudFile> cloudFiles,
                               CloudFile currentCloudfile,
                               IVideoPluginInstallCallbacker callbacker) {
        if (cloudFiles == null || cloudFiles.size() == 0) {
            return;
        }
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = sourceKind1;
        openListWithSourceInfo(context, cloudFiles, currentCloudfile, callbacker, sourceInfo);
    }

    /**
     * Shared by the list openers: the caller sets mSourceType, and this fills the cursor,
     * cloudFiles and flags, then opens with isRealTime true.
     */
    public void openListWithSourceInfo(Context context,
                                       final List<CloudFile> cloudFiles,
                                       CloudFile currentCloudfile,
                                       IVideoPluginInstallCallbacker callbacker,
                                       MediaSourceInfo sourceInfo) {
        if (cloudFiles == null || cloudFiles.size() == 0) {
            return;
        }
        String[] cloudFileColumns = new String[]{
                columnId, columnServerPath,
                columnFileName, columnFsId,
                columnSize, columnFileMd5,
                columnServerCtime};
        MatrixCursor matrixCursor = new MatrixCursor(cloudFileColumns);
        for (int i = 0; i < cloudFiles.size(); i++) {
            CloudFile cloudFile = cloudFiles.get(i);
            // Null entries are left out of both the cursor and cloudFiles, but _id keeps the
            // original position: [a, null, b] gives rows with _id 0 and 2, and cloudFiles holds
            // [a, b].
            if (cloudFile != null) {
                Object[] rowValue = new Object[]{i, cloudFile.getFilePath(),
                        cloudFile.filename, cloudFile.id, cloudFile.size,
                        cloudFile.md5, cloudFile.serverCTime};
                matrixCursor.addRow(rowValue);
            }
        }
        sourceInfo.mCursor = matrixCursor;
        List<CloudFile> videoFiles = new ArrayList<CloudFile>();
        for (CloudFile cloudFile : cloudFiles) {
            if (cloudFile != null) {
                videoFiles.add(cloudFile);
            }
        }
        if (sourceInfo.mCursor != null) {
            // A new MatrixCursor sits before its first row, so this move is needed for
            // createVideoSource's getString and getLong calls to land on a real row.
            sourceInfo.mCursor.moveToFirst();
        }
        sourceInfo.cloudFiles = videoFiles;
        //设置当前索引
        for (int i = 0; i < sourceInfo.cloudFiles.size(); i++) {
            if (currentCloudfile.getFilePath().equals(sourceInfo.cloudFiles.get(i).path)) {
                sourceInfo.flags = i;
                break;
            }
        }
        // currentIndex is 0 here, and the selected item is carried in sourceInfo.flags.
        openSourceInfoInternal(context, sourceInfo, 0,
                true, false, callbacker);
    }

    /**
     * Builds the same cursor as openCloudFileListAt but leaves status and cloudFiles unset and
     * opens through openSourceInfo, so reporting is off and isRealTime is false.
     */
    public void openCloudFileListDirect(Context context,
                                        List<CloudFile> cloudFiles,
                                        IVideoPluginInstallCallbacker callbacker) {
        if (cloudFiles == null || cloudFiles.size() == 0) {
            return;
        }
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = sourceKind1;
        String[] cloudFileColumns = new String[]{
                columnId, columnServerPath,
                columnFileName, columnFsId,
                columnSize, columnFileMd5,
                columnServerCtime};
        MatrixCursor matrixCursor = new MatrixCursor(cloudFileColumns);
        for (int i = 0; i < cloudFiles.size(); i++) {
            CloudFile cloudFile = cloudFiles.get(i);
            Object[] rowValue = new Object[]{i, cloudFile.getFilePath(),
                    cloudFile.filename, cloudFile.id, cloudFile.size,
                    cloudFile.md5, cloudFile.serverCTime};
            matrixCursor.addRow(rowValue);
        }
        sourceInfo.mCursor = matrixCursor;
        openSourceInfo(context, sourceInfo, callbacker);
    }

    /**
     * The caller picks mSourceType. With type 2, QueryMediaCursorTask finds the row whose column 2
     * matches displayPath, and dispatchMediaSource then runs QueryCursorTask to fill fsid before
     * opening; the index argument is 2 unless the path is in the safe box.
     */
    public void openTransmitSource(
            Context context,
            Uri uri,
            final String[] projections,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            String displayPath,
            String localUrl,
            String localPath,
            int sourceType,
            int transMitSourceType,
            IVideoPluginInstallCallbacker callbacker) {
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = sourceType;
        sourceInfo.localUrl = localUrl;
        sourceInfo.localPath = localPath;
        sourceInfo.mTransferSourceType = transMitSourceType;
        openMediaWithType(
                context,
                uri,
                projections,
                selection,
                selectionArgs,
                sortOrder,
                displayPath,
                2,
                sourceInfo,
                callbacker);
    }

    /**
     * P2P messages are packed into a one-row cursor with _id 0, and 3 is passed as currentIndex.
     */
    public void openCloudP2PSource(
            Context context,
            String displayPath,
            String dlink,
            String fileName,
            long size,
            long fromUk,
            long toUkOrGid,
            long msgId,
            long fsId,
            int type,
            IVideoPluginInstallCallbacker callbacker) {
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = sourceKind4;
        String[] cloudP2PColumns = {
                columnId,
                columnServerPath,
                columnDlink,
                columnFileName,
                columnSize,
                columnFromUk,
                columnToUkOrGid,
                columnMsgId,
                columnFsId,
                columnType};
        MatrixCursor matrixCursor = new MatrixCursor(cloudP2PColumns);
        Object[] rowValue = new Object[]{0, displayPath, dlink, fileName, size, fromUk,
                toUkOrGid, msgId, fsId, type};
        matrixCursor.addRow(rowValue);
        sourceInfo.mCursor = matrixCursor;
        openSourceInfoAt(context, sourceInfo, 3, callbacker);
    }

    /**
     * Type 5 keeps startTime, endTime, msgId and type on sourceInfo. Both branches run the same
     * query with index 3 (1 for a safe-box path); the non-zero askType branch first fills
     * cloudFiles and flags from getCloudFilesFromUri.
     */
    public void openFileAtMsg(Context context, int askType, Uri uri,
                              final String[] projections, String selection,
                              String[] selectionArg, String sortOrder,
                              String displayPath, long startTime,
                              long endTime, long msgId, int type,
                              IVideoPluginInstallCallbacker callbacker) {
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = 5;
        sourceInfo.startTime = startTime;
        sourceInfo.endTime = endTime;
        sourceInfo.msgId = msgId;
        sourceInfo.type = type;
        if (askType == 0) {
            openMediaWithType(
                    context,
                    uri,
                    projections,
                    selection,
                    selectionArg,
                    sortOrder,
                    displayPath,
                    3,
                    sourceInfo,
                    callbacker);
        } else {
            List<CloudFile> cloudFiles = getCloudFilesFromUri(context, uri, askType);
            // The list is sorted by file number before the index search, so flags counts positions
            // in the sorted order.
            sourceInfo.cloudFiles = SortUtils.sortByFileNumber(cloudFiles);
            //设置当前索引
            for (int i = 0; i < sourceInfo.cloudFiles.size(); i++) {
                // Matches on the CloudFile path field; the first match wins and the search stops.
                if (displayPath.equals(sourceInfo.cloudFiles.get(i).path)) {
                    sourceInfo.flags = i;
                    break;
                }
            }
            openMediaWithType(
                    context,
                    uri,
                    projections,
                    selection,
                    selectionArg,
                    sortOrder,
                    displayPath,
                    3,
                    sourceInfo,
                    callbacker);
        }
    }

    /**
     * Type 6 uses a one-row cursor that createVideoSource reads by name to build a
     * ServerVideoSource.
     */
    public void openServerFile(Context context,
                               String displayPath,
                               long size,
                               String fileName,
                               IVideoPluginInstallCallbacker callbacker) {
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = 6;
        String[] serverPathColumns = {
                columnId,
                columnServerPath,
                columnSize,
                columnFileName};
        MatrixCursor matrixCursor = new MatrixCursor(serverPathColumns);
        Object[] rowValue = new Object[]{0, displayPath, size, fileName};
        matrixCursor.addRow(rowValue);
        sourceInfo.mCursor = matrixCursor;
        openSourceInfo(context, sourceInfo, callbacker);
    }

    /**
     * Type 3 becomes a WapVideoSource; the row values must line up with shareColumns, because
     * createVideoSource reads the row by those names.
     */
    public void openShareFile(Context context,
                              String displayPath,
                              String dlink,
                              String uk,
                              String shareId,
                              String fileName,
                              String albumId,
                              String fsId,
                              long duration,
                              String seKey,
                              IVideoPluginInstallCallbacker callbacker) {
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = sourceKind3;
        String[] shareColumns = {
                columnId,
                columnServerPath,
                columnDlink,
                columnUk,
                columnShareId,
                columnFileName,
                columnAlbumId,
                columnFsId,
                columnSize,
                columnSeKey};
        MatrixCursor matrixCursor = new MatrixCursor(shareColumns);
        Object[] rowValue = new Object[]{0, displayPath, dlink, uk, shareId, fileName, albumId, fsId,
                duration, seKey};
        matrixCursor.addRow(rowValue);
        sourceInfo.mCursor = matrixCursor;
        openSourceInfo(context, sourceInfo, callbacker);
    }

    /**
     * 打开动态中的视频
     */
    public void openFeedList(Context context,
                             List<VideoFileInfo> videoList,
                             String fsid,
                             IVideoPluginInstallCallbacker callbacker) {
        // Type 7 uses shareColumns plus duration, one row per VideoFileInfo with _id set to its
        // list position; createVideoSource builds a FeedVideoSource from the current row.
        MediaSourceInfo sourceInfo = new MediaSourceInfo();
        sourceInfo.mSourceType = 7;
        String[] shareColumns = {
                columnId,
                columnServerPath,
                columnDlink,
                columnUk,
                columnShareId,
                columnFileName,
                columnAlbumId,
                columnFsId,
                columnSize,
                columnSeKey,
                columnDuration};
        MatrixCursor matrixCursor = new MatrixCursor(shareColumns);
        for (int i = 0; i < videoList.size(); i++) {
            VideoFileInfo video = videoList.get(i);
            Object[] rowValue = new Object[]{i, video.serverPath, video.dlink, video.uk, video.shareId,
                    video.fileName, video.extension, video.checksum, video.size, video.seKey, video.duration};
            matrixCursor.addRow(rowValue);
        }
        // With one video, index 0 is used directly. Otherwise findCursorPosition looks for the
        // first row whose column 1 (serverPath) equals fsid after URL decoding, and falls back to
        // 0; an empty list also gives 0.
        if (videoList.size() == 1) {
            sourceInfo.flags = 0;
        } else {
            sourceInfo.flags = findCursorPosition(matrixCursor, fsid, 1);
        }
        sourceInfo.mCursor = matrixCursor;
        openSourceInfo(context, sourceInfo, callbacker);
    }

    /**
     * Opens with currentIndex 0, isRealTime false and reporting off.
     */
    public void openSourceInfo(Context context, MediaSourceInfo sourceInfo, IVideoPluginInstallCallbacker callbacker) {
        openSourceInfoInternal(context, sourceInfo, 0, false, false, callbacker);
    }

    /**
     * The flags argument becomes currentIndex for the player; sourceInfo.flags is left as it is.
     */
    public void openSourceInfoAt(Context context, MediaSourceInfo sourceInfo, int flags,
                                 IVideoPluginInstallCallbacker callbacker) {
        openSourceInfoInternal(context, sourceInfo, flags, false, false, callbacker);
    }

    public void openSourceInfoWithFlag(Context context, MediaSourceInfo sourceInfo, boolean enableReport,
                                       IVideoPluginInstallCallbacker callbacker) {
        openSourceInfoInternal(context, sourceInfo, 0, false, enableReport, callbacker);
    }

    /**
     * A null context opens nothing. true goes in performOpenPlayer's enableReport position and the
     * caller's enableReport in its reportOnResume position.
     */
    public void openSourceInfoInternal(Context context, MediaSourceInfo sourceInfo, int currentIndex, boolean isRealTime, boolean enableReport, IVideoPluginInstallCallbacker callbacker) {
        if (context == null) {
            return;
        }
        performOpenPlayer(context, sourceInfo, currentIndex, isRealTime, true, enableReport, callbacker);
    }

    /**
     * Logs the report flag first and drops the request if context is null; the arguments go to
     * performOpenPlayer in the same order they arrive.
     */
    public void reportAndOpen(Context context,
                              MediaSourceInfo sourceInfo,
                              int currentIndex,
                              boolean isRealTime,
                              boolean enableReport,
                              boolean reportOnResume,
                              IVideoPluginInstallCallbacker callbacker) {
        DebugLog.debug("recent_report", "浏览媒体文件（音频/视频），当前上报状态为：" + enableReport);
        if (context == null) {
            return;
        }
        performOpenPlayer(context, sourceInfo, currentIndex, isRealTime, enableReport, reportOnResume, callbacker);
    }

    /**
     * Hands the open to QueryCursorTask, which passes currentIndex, isRealTime and enableReport on
     * to reportAndOpen once its lookup ends; an empty displayPath opens nothing.
     */
    private void loadCursorAsync(Context context,
                                 String displayPath,
                                 MediaSourceInfo sourceInfo,
                                 int currentIndex,
                                 boolean isRealTime,
                                 boolean enableReport,
                                 boolean reportOnResume,
                                 IVideoPluginInstallCallbacker callbacker) {
        if (TextUtils.isEmpty(displayPath)) {
            return;
        }
        QueryCursorTask loadSourceTask = new QueryCursorTask(this,
                                                             sourceInfo, context, displayPath, currentIndex, isRealTime,
                                                             enableReport, callbacker);
        loadSourceTask.execute();
    }

    /**
     * Subclass hook that actually launches playback; in this class it is called only from the
     * INSTALLED branch of performOpenPlayer.
     */
    public abstract void startPlayer(Context context,
                                     MediaSourceInfo sourceInfo,
                                     int currentIndex,
                                     boolean isRealTime,
                                     boolean reportOnResume,
                                     boolean enableRecentPlayReport);

    /**
     * Returns "" unless displayPath begins with the default storage directory; otherwise it starts
     * from the text after that prefix.
     */
    public String getDisplayNameFromPath(Context context, String displayPath) {
        String fileName = "";
        if (!TextUtils.isEmpty(displayPath)
                && displayPath.startsWith(StorageSettings.getDefaultDirectory(context))) {
            fileName = displayPath.substring(StorageSettings.getDefaultDirectory(context).length());
            int index = fileName.lastIndexOf(".");
            if (index > 1 && (index + 1) < fileName.length()) {
                String subFileName = fileName.substring(0, index);
                fileName = subFileName + fileName.substring(index + 1);
            }
        }
        return fileName;
    }

    /**
     * 根据视频插件状态处理，插件已安装时打开播放器
     */
    public final void performOpenPlayer(Context context,
                                        MediaSourceInfo sourceInfo,
                                        int currentIndex,
                                        boolean isRealTime,
                                        boolean enableReport,
                                        boolean reportOnResume,
                                        IVideoPluginInstallCallbacker callbacker) {
        DebugLog.debug(TAG, "video RF_DBG performOpenPlayer!");
        // Only INSTALLED reaches startPlayer; every other status ends the call after at most a
        // toast or a callback.
        VideoPlayerConstants.VideoPluginStatus currentStatus = VideoPlayerUtil.getPluginStatus(context);
        switch (currentStatus) {
            case IGNORE:
                // Hands control to the callback to begin installing the plugin; the player is not
                // opened in this call.
                callbacker.onPluginInstallStarted();
                break;

            case DOWNLOADING:
                ToastHelper.showAppResToast(R.string.video_plugin_is_downloading_tip);
                break;

            case UPGRADING:
                ToastHelper.showAppResToast(R.string.video_plugin_is_upgrading_tip);
                break;

            case TO_UPGRAD:
                // A toast appears only when no network is available; with a network, this status
                // does nothing.
                NetworkChecker netChecker = new NetworkChecker(context);
                if (!netChecker.isAvailable()) {
                    ToastHelper.showLongResToast(context, R.string.video_plugin_is_invalid);
                }
                break;

            case INSTALLED:
                DebugLog.warn(TAG, "mMediaIndex:" + sourceInfo.flags);
                DebugLog.warn(TAG, "mSourceType:" + sourceInfo.mSourceType);
                if (sourceInfo.mCursor != null) {
                    DebugLog.warn(TAG, "mCursor.getCount:" + sourceInfo.mCursor.getCount());
                    DebugLog.warn(TAG, "sourceInfo.mCursor.toString:" + sourceInfo.mCursor.toString());
                }
                // Arguments are passed by position, so this method's enableReport lands in
                // startPlayer's reportOnResume parameter and reportOnResume lands in
                // enableRecentPlayReport.
                startPlayer(context, sourceInfo, currentIndex, isRealTime, enableReport, reportOnResume);
                break;

            default:
                break;
        }
    }

    private void openMediaWithSourceInfo(Context context, Uri uri, final String[] projections,
                                         String selection, String[] selectionArgs, String sortOrder,
                                         String displayPath, MediaSourceInfo info,
                                         IVideoPluginInstallCallbacker callbacker) {
        queryMediaCursorAsync(context, uri, projections, selection, selectionArgs, sortOrder, displayPath,
                info, isSecondPasswordRequired(displayPath) ? 1 : 0,
                false, true, callbacker);
    }

    /**
     * Same as a plain query open, but the caller picks the index passed on; the safe-box check
     * still overrides it with 1.
     */
    private void openMediaWithType(
            Context context,
            Uri uri,
            final String[] projections,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            String displayPath,
            int sourceType,
            MediaSourceInfo sourceInfo,
            IVideoPluginInstallCallbacker callbacker) {
        queryMediaCursorAsync(
                context,
                uri,
                projections,
                selection,
                selectionArgs,
                sortOrder,
                displayPath,
                sourceInfo,
                isSecondPasswordRequired(displayPath) ? 1 : sourceType,
                false,
                true,
                callbacker);
    }

    /**
     * replaceLast and enableRecentReport become the task's flag1 and flag2, and are later
     * forwarded as isRealTime and enableReport.
     */
    private void queryMediaCursorAsync(
            Context context,
            Uri uri,
            final String[] projections,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            String displayPath,
            MediaSourceInfo sourceInfo,
            int sourceType,
            boolean replaceLast,
            boolean enableRecentReport,
            IVideoPluginInstallCallbacker callbacker) {
        DebugLog.debug(TAG, "audioSourceInfo.mSourceType = " + sourceInfo.mSourceType);
        QueryMediaCursorTask task = new QueryMediaCursorTask(this, sourceInfo, displayPath, context, sourceType,
                replaceLast, enableRecentReport, callbacker);
        // Argument order must match the casts of params[0] to params[5] in
        // QueryMediaCursorTask.loadCursorInBackground.
        task.execute(context, uri, projections, selection, selectionArgs, sortOrder);
    }

    /**
     * Type 2 goes through QueryCursorTask to load fsid before opening; every other type opens at
     * once. sourceType here is the index value and is passed on as currentIndex.
     */
    private void dispatchMediaSource(Context context, String displayPath, MediaSourceInfo sourceInfo, int sourceType,
                                     boolean isRealTime, boolean enableReport,
                                     IVideoPluginInstallCallbacker callbacker) {
        DebugLog.debug(TAG, "loadMediaSource audioIndex:" + sourceInfo.flags);
        if (sourceInfo.mSourceType == sourceKind2) {
            DebugLog.debug("recent_report", " 异步打开");
            loadCursorAsync(context, displayPath, sourceInfo, sourceType, isRealTime,
                    enableReport, false, callbacker);
        } else {

            reportAndOpen(context, sourceInfo, sourceType, isRealTime, enableReport, false, callbacker);
        }
    }

    /**
     * Builds the playable source for the current cursor row (or cloudFiles[flags] for some types),
     * tags it with a media origin and source_type/from_type entries, and returns null for a null
     * sourceInfo or cursor, an unknown type, or an out-of-range index.
     */
    public static NormalVideoSource createVideoSource(MediaSourceInfo sourceInfo) {
        if (sourceInfo == null || sourceInfo.mCursor == null) {
            return null;
        }
        NormalVideoSource normalAudioSource = null;
        Cursor cursor = sourceInfo.mCursor;
        cursor.getPosition();
        switch (sourceInfo.mSourceType) {
            case sourceKind0:
                // Type 0 reads the provider's projection by position: 9 is the display path, 10
                // the file name, 1 the id, 4 the size, 11 the md5 and 5 the server ctime.
                String displayPath = cursor.getString(9);
                if (FileType.isVideo(displayPath)) {
                    int currentIndex = sourceInfo.flags;
                    // Only used when flags is inside cloudFiles; otherwise the result stays null.
                    if (sourceInfo.cloudFiles != null && sourceInfo.cloudFiles.size() > currentIndex) {
                        CloudFile cloudFile = sourceInfo.cloudFiles.get(currentIndex);
                        normalAudioSource = new NormalVideoSource(cloudFile);
                        normalAudioSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_VIDEO_SERVICE);
                        normalAudioSource.addServerPathInfo("source_type", "NormalVideoSource");
                        normalAudioSource.addServerPathInfo("from_type", "source_type_cloudfile");
                    }
                } else {
                    CloudFile cloudFile = new CloudFile();
                    cloudFile.setFilePath(displayPath);
                    cloudFile.filename = cursor.getString(10);
                    String strId = cursor.getString(1);
                    if (!TextUtils.isEmpty(strId)) {
                        // Long.parseLong throws NumberFormatException on a non-numeric id; an
                        // empty id leaves the CloudFile id unset.
                        long fileId = Long.parseLong(strId);
                        cloudFile.setId(fileId);
                    }
                    cloudFile.size = cursor.getLong(4);
                    cloudFile.md5 = cursor.getString(11);
                    cloudFile.serverCTime = cursor.getLong(5);

                    normalAudioSource = new NormalVideoSource(cloudFile);
                    normalAudioSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                    normalAudioSource.addServerPathInfo("source_type", "NormalVideoSource");
                    normalAudioSource.addServerPathInfo("from_type", "source_type_cloudfile");
                }
                break;

            // Reads the seven columns written by the cloud-list openers and returns at once
            // instead of falling through to the shared return.
            case sourceKind1:
                CloudFile listCloudFile = new CloudFile();
                listCloudFile.setFilePath(cursor.getString(cursor.getColumnIndex(columnServerPath)));
                listCloudFile.filename = cursor.getString(cursor.getColumnIndex(columnFileName));
                listCloudFile.setId(cursor.getLong(cursor.getColumnIndex(columnFsId)));
                listCloudFile.size = cursor.getLong(cursor.getColumnIndex(columnSize));
                listCloudFile.md5 = cursor.getString(cursor.getColumnIndex(columnFileMd5));
                listCloudFile.serverCTime = cursor.getLong(cursor.getColumnIndex(columnServerCtime));
                normalAudioSource = new NormalVideoSource(listCloudFile);
                normalAudioSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                normalAudioSource.addServerPathInfo("source_type", "NormalVideoSource");
                normalAudioSource.addServerPathInfo("from_type", "source_type_cloudfile");
                return normalAudioSource;

            case sourceKind4:
                String serverPath = cursor.getString(cursor.getColumnIndex(columnServerPath));
                String dlink = cursor.getString(cursor.getColumnIndex(columnDlink));
                String fileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                Long size = cursor.getLong(cursor.getColumnIndex(columnSize));
                Long fromUk = cursor.getLong(cursor.getColumnIndex(columnFromUk));
                Long toUk = cursor.getLong(cursor.getColumnIndex(columnToUkOrGid));
                Long msgId = cursor.getLong(cursor.getColumnIndex(columnMsgId));
                Long fsId = cursor.getLong(cursor.getColumnIndex(columnFsId));
                int srcType = cursor.getInt(cursor.getColumnIndex(columnType));
                NormalVideoSource videoSource = null;
                videoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_CLOUDP2P);
                videoSource.addServerPathInfo("create_server_path", serverPath);
                videoSource.addServerPathInfo("create_fsid", String.valueOf(fsId));
                videoSource.addServerPathInfo("source_type", "CloudP2PVideoSource");
                videoSource.addServerPathInfo("from_type", "source_type_cloudp2p_single");
                break;
            case sourceKind2:
                // Type 2 reads by position: column 2 is the server path, 1 the local path and 3
                // the size; fsid and the transfer type come from sourceInfo, where QueryCursorTask
                // and openTransmitSource put them.
                String transmitServerPath = cursor.getString(2);
                String transLocalPath = cursor.getString(1);
                long transSize = cursor.getLong(3);
                // When the stored server path is a URL, it is replaced by that URL's decoded
                // "path" query parameter.
                if (ServerUrl.isUrl(transmitServerPath)) {
                    transmitServerPath = Uri.parse(transmitServerPath).getQueryParameter("path");
                }
                TransmitVideoSource transVideoSource = new TransmitVideoSource(transmitServerPath,
                        transLocalPath,
                        transSize,
                        sourceInfo.fsid,
                        sourceInfo.mTransferSourceType);
                transVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_TRANSMIT);
                transVideoSource.addServerPathInfo("create_server_path", transmitServerPath);
                transVideoSource.addServerPathInfo("create_fsid", sourceInfo.fsid);
                transVideoSource.addServerPathInfo("source_type", "TransmitVideoSource");
                transVideoSource.addServerPathInfo("from_type", "source_type_transmit");
                return transVideoSource;
            case sourceKind3:
                String wapServerPath = cursor.getString(cursor.getColumnIndex(columnServerPath));
                String wapDlink = cursor.getString(cursor.getColumnIndex(columnDlink));
                String wapUk = cursor.getString(cursor.getColumnIndex(columnUk));
                String wapShareId = cursor.getString(cursor.getColumnIndex(columnShareId));
                String wapFileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                String wapAlbumId = cursor.getString(cursor.getColumnIndex(columnAlbumId));
                String wapFsId = cursor.getString(cursor.getColumnIndex(columnFsId));
                Long wapSize = cursor.getLong(cursor.getColumnIndex(columnSize));
                String wapSeKey = cursor.getString(cursor.getColumnIndex(columnSeKey));
                WapVideoSource wapVideoSource = new WapVideoSource(wapServerPath, wapDlink, wapUk, wapShareId,
                        wapFileName, wapAlbumId, wapFsId, wapSize, wapSeKey);
                wapVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_WAP);
                wapVideoSource.addServerPathInfo("create_server_path", wapServerPath);
                wapVideoSource.addServerPathInfo("create_fsid", wapFsId);
                wapVideoSource.addServerPathInfo("source_type", "WapVideoSource");
                wapVideoSource.addServerPathInfo("from_type", "source_type_wap");
                return wapVideoSource;

            // All three local types read only the localPath column and record empty server path
            // and fsid.
            case 9:
            case 11:
            case 14:
                String localPath = cursor.getString(cursor.getColumnIndex(columnLocalPath));
                LocalVideoSource localVideoSource = new LocalVideoSource(localPath);
                localVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_LOCAL);
                localVideoSource.addServerPathInfo("create_server_path", "");
                localVideoSource.addServerPathInfo("create_fsid", "");
                localVideoSource.addServerPathInfo("source_type", "LocalVideoSource");
                localVideoSource.addServerPathInfo("from_type", "source_type_local" + ";" +
                        "source_type_local_without_appeal" + ";" +
                        "source_type_local_video_from_phone");
                return localVideoSource;
            case 13:
                // Type 13 takes the CloudFile chosen by flags and reads nothing from the cursor;
                // an out-of-range flags gives null.
                int serviceIndex = sourceInfo.flags;
                if (sourceInfo.cloudFiles != null && sourceInfo.cloudFiles.size() > serviceIndex) {
                    CloudFile cloudFile = sourceInfo.cloudFiles.get(serviceIndex);
                    normalAudioSource = new NormalVideoSource(cloudFile);
                    normalAudioSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_VIDEO_SERVICE);
                    normalAudioSource.addServerPathInfo("source_type", "NormalVideoSource");
                    normalAudioSource.addServerPathInfo("from_type", "source_type_video_service");
                }
                break;
            case 6:
                String serverPathPath = cursor.getString(cursor.getColumnIndex(columnServerPath));
                Long serverPathSize = cursor.getLong(cursor.getColumnIndex(columnSize));
                String serverPathFileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                ServerVideoSource serverVideoSource = new ServerVideoSource(serverPathPath, serverPathSize, serverPathFileName);
                serverVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                serverVideoSource.addServerPathInfo("create_server_path", serverPathPath);
                serverVideoSource.addServerPathInfo("create_fsid", "");
                serverVideoSource.addServerPathInfo("source_type", "ServerVideoSource");
                serverVideoSource.addServerPathInfo("from_type", "source_type_service");
                return serverVideoSource;

            // The dlink column is passed as the source's path, and the server path and fsid are
            // recorded empty.
            case 10:
                String dlinkServerPath = cursor.getString(cursor.getColumnIndex(columnDlink));
                String dlinkFileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                DlinkVideoSource dlinkVideoSource = new DlinkVideoSource(dlinkServerPath, dlinkFileName);
                dlinkVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_DLINK);
                dlinkVideoSource.addServerPathInfo("create_server_path", "");
                dlinkVideoSource.addServerPathInfo("create_fsid", "");
                dlinkVideoSource.addServerPathInfo("source_type", "DlinkVideoSource");
                dlinkVideoSource.addServerPathInfo("from_type", "source_type_dlink");
                return dlinkVideoSource;

            case 7:
                String feedServerPath = cursor.getString(cursor.getColumnIndex(columnServerPath));
                String feeddlink = cursor.getString(cursor.getColumnIndex(columnDlink));
                String feedUk = cursor.getString(cursor.getColumnIndex(columnUk));
                String feedShareId = cursor.getString(cursor.getColumnIndex(columnShareId));
                String feedFileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                String feedAlbumId = cursor.getString(cursor.getColumnIndex(columnAlbumId));
                String feedFsId = cursor.getString(cursor.getColumnIndex(columnFsId));
                Long feedSize = cursor.getLong(cursor.getColumnIndex(columnSize));
                String feedSeKey = cursor.getString(cursor.getColumnIndex(columnSeKey));
                Long duration = cursor.getLong(cursor.getColumnIndex(columnDuration));
                FeedVideoSource feedVideoSource = new FeedVideoSource(feedServerPath, feeddlink, feedUk, feedShareId,
                        feedFileName, feedAlbumId, feedFsId,
                        feedSize, feedSeKey, duration);
                feedVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_FEED);
                feedVideoSource.addServerPathInfo("create_server_path", feedServerPath);
                feedVideoSource.addServerPathInfo("create_fsid", feedFsId);
                feedVideoSource.addServerPathInfo("source_type", "FeedVideoSource");
                feedVideoSource.addServerPathInfo("from_type", "source_type_feed_cache");
                return feedVideoSource;

            case 15:
                // Type 15 reads by position: 3 is the path, 2 the name, 5 the size, 1 the id and 4
                // the server ctime.
                String historyPath = cursor.getString(3);
                CloudFile historyCloudFile = new CloudFile();
                historyCloudFile.setFilePath(historyPath);
                historyCloudFile.filename = cursor.getString(2);
                historyCloudFile.size = cursor.getLong(5);
                historyCloudFile.id = cursor.getLong(1);
                historyCloudFile.serverCTime = cursor.getLong(4);
                normalAudioSource = new NormalVideoSource(historyCloudFile);
                normalAudioSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                normalAudioSource.addServerPathInfo("source_type", "NormalVideoSource");
                normalAudioSource.addServerPathInfo("from_type", "source_type_audio_history_file_list");
                return normalAudioSource;
            case 17:
                // Reads the same columns as type 1 but tags the result as history.
                String videoPath = cursor.getString(cursor.getColumnIndex(columnServerPath));
                CloudFile historyFile = new CloudFile();
                historyFile.setFilePath(videoPath);
                historyFile.filename = cursor.getString(cursor.getColumnIndex(columnFileName));
                historyFile.setId(cursor.getLong(cursor.getColumnIndex(columnFsId)));
                historyFile.size = cursor.getLong(cursor.getColumnIndex(columnSize));
                historyFile.md5 = cursor.getString(cursor.getColumnIndex(columnFileMd5));
                historyFile.serverCTime = cursor.getLong(cursor.getColumnIndex(columnServerCtime));
                normalAudioSource = new NormalVideoSource(historyFile);
                normalAudioSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                normalAudioSource.addServerPathInfo("source_type", "NormalVideoSource");
                normalAudioSource.addServerPathInfo("from_type", "source_type_home_page_recent");
                return normalAudioSource;
            default:
                break;
        }
        // Reached by the branches that end in break (types 0, 4 and 13) and by unknown types; it
        // may be null.
        return normalAudioSource;
    }

    /**
     * Picks a display name for the current row, falling back to a path-like column when the name
     * is empty: for type 1, an empty fileName gives the serverPath value. Returns null for a null
     * info or cursor, or an unknown type.
     */
    public static String getSourceFileName(MediaSourceInfo info) {
        String fileName = null;
        if (info == null || info.mCursor == null) {
            return fileName;
        }
        Cursor cursor = info.mCursor;
        switch (info.mSourceType) {
            // Same positions as type 0 in createVideoSource: 10 is the name and 9 the display
            // path.
            case sourceKind0:
                fileName = cursor.getString(10);
                if (TextUtils.isEmpty(fileName)) {
                    fileName = cursor.getString(9);
                }
                break;
            case sourceKind1:
            case sourceKind3:
            case 6:
            case 7:
            case 16:
                fileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                if (TextUtils.isEmpty(fileName)) {
                    fileName = cursor.getString(cursor.getColumnIndex(columnServerPath));
                }
                break;
            case sourceKind2:
                // For transfer cursors the server path in column 2 is tried before the local path
                // in column 1.
                fileName = cursor.getString(2);
                if (TextUtils.isEmpty(fileName)) {
                    fileName = cursor.getString(1);
                }
                break;
            case sourceKind4:
                fileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                if (TextUtils.isEmpty(fileName)) {
                    fileName = cursor.getString(cursor.getColumnIndex(columnDlink));
                }
                break;
            case 10:
                fileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                break;
            case 9:
            case 11:
            case 14:
                fileName = cursor.getString(cursor.getColumnIndex(columnLocalPath));
                break;
            case 15:
                fileName = cursor.getString(2);
                if (TextUtils.isEmpty(fileName)) {
                    fileName = cursor.getString(3);
                }
                break;
            case 17:
                fileName = cursor.getString(cursor.getColumnIndex(columnFileName));
                if (TextUtils.isEmpty(fileName)) {
                    fileName = cursor.getString(cursor.getColumnIndex(columnServerPath));
                }
                break;
            case 13:
                // Tries the chosen CloudFile's name, then its path, then localUrl; if flags is out
                // of range the result stays null.
                int futureIndex = info.flags;
                if (info.cloudFiles != null && info.cloudFiles.size() > futureIndex) {
                    CloudFile cloudFile = info.cloudFiles.get(futureIndex);
                    fileName = cloudFile.getFileName();
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = cloudFile.getFilePath();
                    }
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = cloudFile.localUrl;
                    }
                }
                break;
            default:
                break;
        }
        return fileName;
    }

    /**
     * Returns the position of the first row whose column columnIndex equals targetPath once both
     * are URL-decoded, so "/a%20b.mp4" matches a stored "/a b.mp4". With no match, a null cursor
     * or an empty target it returns 0, which cannot be told apart from a match on the first row.
     */
    public int findCursorPosition(final Cursor cursor, final String targetPath, int columnIndex) {
        int bestIndex = 0;
        if (cursor == null || TextUtils.isEmpty(targetPath)) {
            return bestIndex;
        }
        int inter = -1;
        // The caller's cursor position is saved here and restored after the scan, so the search
        // leaves the cursor where it was.
        int originPosition = cursor.getPosition();
        if (cursor.moveToFirst()) {
            do {
                inter++;
                String destination = "";
                try {
                    // When decoding throws, for example on a malformed % escape, the raw string is
                    // compared instead.
                    destination = URLDecoder.decode(targetPath);
                } catch (Exception e) {
                    destination = targetPath;
                }
                String source = "";
                try {
                    source = URLDecoder.decode(cursor.getString(columnIndex));
                } catch (Exception e) {
                    source = cursor.getString(columnIndex);
                }
                // Empty strings never match, so rows with a null or empty value are skipped.
                if (!TextUtils.isEmpty(destination) && !TextUtils.isEmpty(source) && destination.equals(source)) {
                    bestIndex = inter;
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.moveToPosition(originPosition);
        return bestIndex;
    }

    /**
     * Asks SecondPwdInfoCatchHelper whether path lies in the safe box; the query openers then pass
     * 1 as the index value instead of their own.
     */
    public boolean isSecondPasswordRequired(String path) {
        boolean enabled = false;
        SecondPwdInfoCatchHelper secondPwdHelper = new SecondPwdInfoCatchHelper();
        enabled = secondPwdHelper.isSafeBoxPath(path);
        return enabled;
    }

}
