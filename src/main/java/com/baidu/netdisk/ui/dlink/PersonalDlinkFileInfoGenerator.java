/*
 * Turns a downloadable item from a personal or shared page into a FileInfo2 that tells the
 * downloader where to save the item and how to fetch it. The local path is the default storage
 * directory joined with the item's file name. When sourceType is 2 and the name classifies as
 * video, the result is an M3u8FileInfo with a stream path built from the owner, share, album,
 * private key and fid. Every other item becomes a DlinkFileInfo carrying the direct link plus a
 * link id and link type. Constructor arguments are kept in public fields and read on each call.
 */
package com.baidu.netdisk.ui.dlink;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.stream.StreamPathBuilder;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.task.download.DlinkFileInfo;
import com.baidu.netdisk.transfer.task.download.M3u8FileInfo;

public class PersonalDlinkFileInfoGenerator implements IFileInfoGenerator {

    public static final String TAG = "PersonalDlinkFileInfoGenerator";
    public Context mContext;
    public String mUk;
    public String mShareId;
    public long mDuration;
    public int quality;
    public int sourceType;// 2：视频
    public String mAlbumId;
    /**
     * Optional; a null or empty key is passed as "" to the stream path builder.
     */
    public String mPrivateKey;
    /**
     * When true, the item's own file path becomes the link id, always with link type 1, instead of
     * the share or album id.
     */
    public boolean useFilePath = false;

    public PersonalDlinkFileInfoGenerator(final Context context, final String uk, final String shareId,
                                          final String albumId, final long duration, final int sourceType,
                                          final int quality) {
        mContext = context;
        mUk = uk;
        mShareId = shareId;
        mAlbumId = albumId;
        mDuration = duration;
        this.sourceType = sourceType;
        this.quality = quality;
    }

    public PersonalDlinkFileInfoGenerator(final Context context, final String uk, final String shareId,
                                          final String albumId, final long duration, final int sourceType,
                                          final int quality, boolean useFilePath) {
        mContext = context;
        mUk = uk;
        mShareId = shareId;
        mAlbumId = albumId;
        mDuration = duration;
        this.sourceType = sourceType;
        this.quality = quality;
        this.useFilePath = useFilePath;
    }

    /**
     * Delegates the common fields to the eight-argument constructor, then adds the private key.
     */
    public PersonalDlinkFileInfoGenerator(final Context context, final String uk, final String shareId,
                                          final String albumId, final long duration, final int sourceType,
                                          final int quality, boolean useFilePath, String privateKey) {
        this(context, uk, shareId, albumId, duration, sourceType, quality, useFilePath);

        mPrivateKey = privateKey;
    }


    @Override
    public FileInfo2 generateFileInfo(IDownloadable fileWrapper) {
        if (fileWrapper == null) {
            DebugLog.d(TAG, "FileInfo generate fileWrapper = null");
            return null;
        }
        // The save directory is looked up again on each call, so a change to the storage setting
        // applies to later items.
        String saveDir = StorageSettings.getDefaultDirectory(mContext);

        DebugLog.d(TAG, "addDownloadTask::getDefaultSaveDir = " + fileWrapper.getFileId());
        StringBuilder builder = new StringBuilder();
        builder.append(saveDir);
        // A separator is inserted only when the name lacks a leading slash. For example, directory
        // /sdcard/x with name a.mp4 gives /sdcard/x/a.mp4, while /a.mp4 is appended as is.
        if (fileWrapper.getFileName() != null && !fileWrapper.getFileName().startsWith("/")) {
            builder.append("/");
        }
        builder.append(fileWrapper.getFileName());
        String localPath = builder.toString();
        DebugLog.d(TAG, "addDownloadTask::localPath = " + localPath);
        DebugLog.d(TAG, "addDownloadTask::changeOldDownloadFileName = " + localPath);
        // An item without a download link yields null, the same as a null item.
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(fileWrapper.getFileDlink())) {
            return null;
        }

        String fid = null;
        // A file id of zero or below leaves fid null rather than "0".
        if (fileWrapper.getFileId() > 0) {
            fid = String.valueOf(fileWrapper.getFileId());
        }
        FileInfo2 fileInfo;

        // The streaming form needs both conditions, so a video file with any other source type
        // gets a plain DlinkFileInfo.
        if (sourceType == 2
                && FileType.getType(fileWrapper.getFileName(), false).equals(FileType.VIDEO)) {
            String streamType = StreamPathBuilder.getStreamType(false);
            String smoothPath = StreamPathBuilder.buildStreamPath(fileWrapper.getFilePath(), mUk, mShareId,
                    TextUtils.isEmpty(mPrivateKey) ? "" : mPrivateKey, mAlbumId, fid, streamType);
            DebugLog.d(TAG, "M3u8FileInfo::smoothPath = " + smoothPath);

            fileInfo = new M3u8FileInfo(smoothPath,
                    localPath, 0L, fileWrapper.getFileDlink(), mUk,
                    mShareId, fid, mDuration,
                    quality, fileWrapper.getSize(), fileWrapper.getFilePath(),
                    fileWrapper.getFilePath());
        } else {
            String linkId;
            int linkType;  //分享链接是share(1)或者相册是album(2)

            // The share id takes precedence over the album id. With mShareId "s1" the link is (s1,
            // 1); with an empty share id and album "a1" it becomes (a1, 2).
            if (useFilePath) {
                linkType = 1;
                linkId = fileWrapper.getFilePath();
            } else {
                linkId = mShareId;
                linkType = 1;
                if (TextUtils.isEmpty(linkId)) {
                    linkId = mAlbumId;
                    linkType = 2;
                }
            }

            fileInfo = new DlinkFileInfo(fileWrapper.getFileDlink(), localPath,
                    fileWrapper.getSize(), fileWrapper.getFilePath(), mUk,
                    linkId, fid, linkType);
        }
        return fileInfo;
    }
}
