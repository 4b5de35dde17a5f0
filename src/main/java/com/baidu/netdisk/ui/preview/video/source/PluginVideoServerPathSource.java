/*
 * Describes a video whose only locator is a server-side path, which is passed in at construction
 * and kept in an inherited field. The methods overridden here supply no playable data of their
 * own: the offline and online info callbacks receive empty strings, the first DLNA URL is always
 * null and there is no share option. The default quality follows the play model. The object
 * travels as a Parcelable whose reader mirrors writeToParcel field by field.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 *
 *  视频资源来自服务器地址
 *
 * */
public class PluginVideoServerPathSource extends PluginVideoSource {

    public static final String TAG = "PluginVideoServerPathSource";

    public int mPlayModel;
    public boolean mIsBanQualitySelect;


    /**
     * Stores the path and the common display fields in inherited fields; only the play model and
     * the quality-select flag are declared in this class.
     */
    public PluginVideoServerPathSource(String serverPath,
                                       String title,
                        String[] viewShow,
                        int playModel,
                        boolean isBanQualitySelect,
                        String[] operationListen,
                        ResultReceiver customOperationResultReceiver){
        mServerPath = serverPath;
        mTitle = title;
        mViewShow = viewShow;
        mPlayModel = playModel;
        mIsBanQualitySelect = isBanQualitySelect;
        mOperationListen = operationListen;
        mCustomOperationResultReceiver = customOperationResultReceiver;
    }

    @Override
    public String[] getVideoDLNAOnlineUrls() {
        // Element 0 is always null; element 1 comes from the inherited getOnlineSmoothPath, called
        // with a null context.
        return new String[]{null, getOnlineSmoothPath(null)};
    }

    @Override
    public ShareOption getShareFileOption(Context context) {
        return null;
    }

    @Override
    public void getOfflineVideoInfo(Context context, IVideoAsynTaskFinishCallbacker iVideoAsynTaskFinishCallbacker) {
        if(iVideoAsynTaskFinishCallbacker != null){
            // Invoked synchronously with an empty offline path when a callback is given; a null
            // callback is skipped.
            iVideoAsynTaskFinishCallbacker.onOfflinePathLoaded("");
        }
    }

    @Override
    public void getOnlineVideoInfo(Context context, IVideoSource.MediaType mediaType, IVideoAsynTaskFinishCallbacker iVideoAsynTaskFinishCallbacker) {
        DebugLog.d(TAG, "getOnlineVideoInfo PluginVideoServerPathSource ");
        if(iVideoAsynTaskFinishCallbacker != null){
            // Unlike the link source, online info is reported as an empty string rather than a
            // path.
            iVideoAsynTaskFinishCallbacker.onOnlineInfoLoaded("");
        }
    }

    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        //playModel = 0 原画，其他为流畅
        if(mPlayModel == 0){
            return  VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        }else{
            return  VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        }
    }

    @Override
    public int getType() {
        // Fixed code for this source class, distinct from the link source's 4.
        return 5;
    }

    public PluginVideoServerPathSource(Parcel parcel) {
        // The server path is read first here, whereas the title leads in the link source. Reads
        // must track writeToParcel exactly, or every later field is misread.
        mServerPath = parcel.readString();
        mTitle = parcel.readString();
        mViewShow = parcel.createStringArray();
        mPlayModel = parcel.readInt();
        mIsBanQualitySelect = (parcel.readByte() != 0);
        mOperationListen = parcel.createStringArray();
        mCustomOperationResultReceiver = parcel.readParcelable(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<PluginVideoServerPathSource> CREATOR = new Creator<PluginVideoServerPathSource>() {

        @Override
        public PluginVideoServerPathSource createFromParcel(Parcel source) {
            return new PluginVideoServerPathSource(source);
        }

        @Override
        public PluginVideoServerPathSource[] newArray(int size) {
            return new PluginVideoServerPathSource[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mServerPath);
        parcel.writeString(mTitle);
        parcel.writeStringArray(mViewShow);
        parcel.writeInt(mPlayModel);
        // The boolean travels as a byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (mIsBanQualitySelect ? 1 : 0));
        parcel.writeStringArray(mOperationListen);
        parcel.writeParcelable(mCustomOperationResultReceiver, i);
    }
}
