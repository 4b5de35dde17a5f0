/*
 * Describes a shared video opened from a wap page: server path, title, fsId, size, dlink, uk,
 * share id, album id and seKey. The Parcel constructor and writeToParcel move these fields in one
 * fixed order. The source reports itself as a share video, not an album video, that needs no login
 * check. It offers only DLNA when isFeedByMyself holds, and otherwise save, download and DLNA. A
 * download builds a CloudFile and queues it with the transfer task manager, and a
 * DownloadProcessListener records the finished task.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.util.ToastHelper;

public class WapVideoSource extends FeedVideoSource {
    public static final String TAG = "WapVideoSource";

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FeedVideoSource> CREATOR = new WapVideoSourceCreator();

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other or every later field shifts; duration is not part of the parcel.
     */
    public WapVideoSource(Parcel source) {
        mServerPath = source.readString();
        mTitle = source.readString();
        mFsId = source.readString();
        mSize = source.readLong();
        mDlink = source.readString();
        mUk = source.readString();
        mShareId = source.readString();
        mAlbumId = source.readString();
        mSeKey = source.readString();
    }

    public WapVideoSource(String serverPath, String title, String fsId, String dlink,
                          String uk, String shareId, String albumId, long size, String seKey) {
        super(serverPath, title, fsId, dlink, uk, shareId, albumId, size, seKey, 0L);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mServerPath);
        dest.writeString(mTitle);
        dest.writeString(mFsId);
        dest.writeLong(mSize);
        dest.writeString(mDlink);
        dest.writeString(mUk);
        dest.writeString(mShareId);
        dest.writeString(mAlbumId);
        dest.writeString(mSeKey);
    }

    @Override
    public boolean getNeedCheckLogin(Context context) {
        return false;
    }

    @Override
    public String toString() {
        return "[WapVideoSource] mTitle:" + mTitle + ",mServerPath :" + mServerPath + ",mDlink:" + mDlink;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(VideoPlayInfo info) {
        // The caller's own feed gets DLNA only; any other feed also gets save and download, listed
        // first.
        if (isFeedByMyself()) {
            return new IVideoOperation.VideoOperationType[]
                    {
                            IVideoOperation.VideoOperationType.DLNA
                    };
        }
        return new IVideoOperation.VideoOperationType[]
                {
                        IVideoOperation.VideoOperationType.SAVE,
                        IVideoOperation.VideoOperationType.DOWNLOAD,
                        IVideoOperation.VideoOperationType.DLNA
                };
    }

    @Override
    public void doDownloadOperation(final Activity activity, VideoPlayerConstants.VideoPlayQuality currentQuality) {
        // With no connection a toast is shown and no task is created.
        if (!ConnectivityState.isConnected(activity)) {
            ToastHelper.showLongResToast(activity, R.string.network_exception_message);
            return;
        }
        // The download is skipped without any message unless dlink, title, server path, uk and
        // fsId are all non-empty; mShareId and mSeKey are not checked here.
        if (!TextUtils.isEmpty(mDlink) && !TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(mServerPath) &&
                !TextUtils.isEmpty(mUk) && !TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(mFsId)) {
            DebugLog.d(TAG, " RF_DBG video download Uri.decode(resource.getPath()):" + Uri.decode(mServerPath));

            // The decoded server path becomes the CloudFile path, and the same decoding is used
            // for the log line above.
            String path = Uri.decode(mServerPath);

            // smooth quality uses file type 2, any other quality type 1
            int dlinkFileType;
            if (currentQuality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                dlinkFileType = 2;
            } else {
                dlinkFileType = 1;
            }

            CloudFile cloudFile = new CloudFile();
            cloudFile.dlink = mDlink;
            cloudFile.filename = mTitle;
            cloudFile.size = mSize;
            cloudFile.path = path;
            // A non-numeric fsId only logs the error and leaves cloudFile.id unset, and the
            // download is still queued.
            try {
                cloudFile.id = Long.valueOf(mFsId);
            } catch (Exception e) {
                DebugLog.e(TAG, e.getMessage());
            }
            // The same quality-derived dlinkFileType goes to both the file-info generator and the
            // task generator.
            IFileInfoGenerator fileInfoGenerator = TransferServiceFactory.createPersonalDlinkFileInfoGenerator(
                    mUk, mShareId, null, mDuration, dlinkFileType, 3, false, mSeKey);
            ITaskGenerator taskGenerator = TransferServiceFactory.createPersonalDlinkTaskGenerator(
                    null, mUk, mShareId, null, dlinkFileType);
            String bduss = AccountUtils.getInstance().getBduss();
            AccountUtils.getInstance().getUid();
            // The listener receives the bduss read just above and the activity, which it uses to
            // record the task once its file is processed.
            IDownloadProcessorFactory factory = TransferServiceFactory.createOtherFileDownloadProcessorFactory(
                    fileInfoGenerator, taskGenerator, new DownloadProcessListener(this, bduss, activity));
            TransferServiceFactory.createDownloadTaskManager().addTask(cloudFile, factory, null, 0);

            // This toast follows addTask, so it appears only after the task has been handed to the
            // manager.
            ToastHelper.showAppResToast(R.string.personalpage_datail_album_download);
        }
    }

    @Override
    public boolean isShareVideo() {
        return true;
    }

    @Override
    public boolean isAlbumVideo() {
        return false;
    }

}
