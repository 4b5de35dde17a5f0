/*
 * Describes a video known by its server path, size and optional title. Its offline lookup reports
 * an empty path at once, and it offers DLNA as its only operation. writeToParcel stores the path,
 * size and title in that order. The Parcel constructor, which ServerVideoSourceCreator calls
 * through CREATOR, reads them back in the same order.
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
public class ServerVideoSource extends NormalVideoSource {
    public static final String TAG = "TransmitVideoSource";

    /**
     * 构造方法
     *
     * @param serverPath 文件服务器路径
     * @param size       文件大小
     */
    public ServerVideoSource(String serverPath, long size) {
        this.mServerPath = serverPath;
        this.mSize = size;
    }

    /**
     * 构造方法
     *
     * @param serverPath 文件服务器路径
     * @param size       文件大小
     * @param title      文件名称
     */
    public ServerVideoSource(String serverPath, long size, String title) {
        this.mServerPath = serverPath;
        this.mSize = size;
        this.mTitle = title;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getOfflineVideoInfo(Context context, IVideoAsynTaskFinishCallbacker videoAsynTaskFinishCallbacker) {
        // Answers the callback synchronously with an empty string, so no offline path is produced
        // for this source.
        videoAsynTaskFinishCallbacker.onOfflinePathLoaded("");

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getType() {
        // Fixed type code; the other sources shown here return 6 and 8.
        return 7;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(VideoPlayInfo videoPlayInfo) {
        return new IVideoOperation.VideoOperationType[]{IVideoOperation.VideoOperationType.DLNA};
    }

    @Override
    public String toString() {
        return "[" + TAG + "] mFsId:" + mFsId + ",mServerPath :" + mServerPath;
    }

    /**
     * 序列化工具类
     */
    public static final Parcelable.Creator<ServerVideoSource> CREATOR = new ServerVideoSourceCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor below, or the size
        // would be read from a string slot.
        dest.writeString(mServerPath);
        dest.writeLong(mSize);
        dest.writeString(mTitle);
    }

    /**
     * 序列化使用的对象
     *
     * @param source
     */
    public ServerVideoSource(Parcel source) {
        mServerPath = source.readString();
        mSize = source.readLong();
        mTitle = source.readString();
    }
}
