/*
 * Describes a video from the transfer list, with a server path, a local original path, a size, an
 * fsId and a transfer source type. Before the offline lookup is passed to NormalVideoSource, the
 * upload/backup flag is set from that type. The operations offered depend on whether the play info
 * is online. writeToParcel stores the path, local path, size and type, and the Parcel constructor
 * reads them back in that order through TransmitVideoSourceCreator.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;

/**
 * 视频播放所需要的信息bean
 */
public class TransmitVideoSource extends NormalVideoSource {
    public static final String TAG = "TransmitVideoSource";

    /**
     * A value of 1 clears the upload/backup flag in getOfflineVideoInfo; any other value sets it.
     */
    public int mTransferSourceType;

    /**
     * 构造方法
     *
     * @param serverPath             文件服务器路径
     * @param offlineOriginalPath    本地文件路径
     * @param size                   文件大小
     * @param fsId                   文件id
     * @param transferSourceType     文件来源
     */
    public TransmitVideoSource(String serverPath, String offlineOriginalPath,
                               long size, String fsId,
                               int transferSourceType) {
        this.mServerPath = serverPath;
        this.mOfflineOriginalPath = offlineOriginalPath;
        this.mSize = size;
        this.mFsId = fsId;
        this.mTransferSourceType = transferSourceType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getOfflineVideoInfo(Context context, IVideoAsynTaskFinishCallbacker videoAsynTaskFinishCallbacker) {
        // The flag must be set before the super call so that the inherited lookup sees it.
        setmIsUploadOrBackup(mTransferSourceType != 1 ? true : false);
        super.getOfflineVideoInfo(context, videoAsynTaskFinishCallbacker);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getType() {
        return 8;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(VideoPlayInfo videoPlayInfo) {
        // Null or online play info gives TO_AUDIO and MARK; only offline play info drops MARK and
        // leaves TO_AUDIO alone.
        return videoPlayInfo != null && !videoPlayInfo.isOnline() ? new IVideoOperation.VideoOperationType[]{
                IVideoOperation.VideoOperationType.TO_AUDIO} : new IVideoOperation.VideoOperationType[]{
                IVideoOperation.VideoOperationType.TO_AUDIO, IVideoOperation.VideoOperationType.MARK};
    }

    @Override
    public String toString() {
        return "[" + TAG + "] mOfflineOriginalPath:" + mOfflineOriginalPath + ",mServerPath :" + mServerPath;
    }

    /**
     * 序列化工具类
     */
    public static final Parcelable.Creator<TransmitVideoSource> CREATOR = new TransmitVideoSourceCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the reads in the Parcel constructor, since the
        // Parcel carries no field names.
        dest.writeString(mServerPath);
        dest.writeString(mOfflineOriginalPath);
        dest.writeLong(mSize);
        dest.writeInt(mTransferSourceType);
    }

    /**
     * 序列化使用的对象
     *
     * @param source
     */
    public TransmitVideoSource(Parcel source) {
        mServerPath = source.readString();
        mOfflineOriginalPath = source.readString();
        mSize = source.readLong();
        mTransferSourceType = source.readInt();
    }
}
