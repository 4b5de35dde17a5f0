/*
 * Wraps one direct download link as a playable video source, and answers every online path query,
 * DLNA URL pair, online info callback and download request from that same stored link without any
 * lookup of its own. The offline query always reports an empty path. The default quality comes
 * from the play model given at construction. Instances travel as Parcelable, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.ExternalDownloadHelper;
import com.baidu.netdisk.util.ToastHelper;

/**
 *
 *  视频资源来自 dlink 下载链接
 *
 * */
public class PluginVideoDLinkSource extends PluginVideoSource {

    public static final String TAG = "PluginVideoDLinkSource";

    /**
     * Direct link behind every path and download method below; it may be null or empty, and then
     * the path getters return null.
     */
    public String mDlink;
    /**
     * 0 selects original quality by default; any other value, such as 1 or -1, selects smooth.
     */
    public int mPlayModel;
    public boolean mIsBanQualitySelect;


    /**
     * Title, view-show list, operation list and result receiver go into fields inherited from
     * PluginVideoSource.
     */
    public PluginVideoDLinkSource(String dlink,
                                  String title,
                        String[] viewShow,
                        int playModel,
                        boolean isBanQualitySelect,
                        String[] operationListen,
                        ResultReceiver customOperationResultReceiver){
        mDlink = dlink;
        mTitle = title;
        mViewShow = viewShow;
        mPlayModel = playModel;
        mIsBanQualitySelect = isBanQualitySelect;
        mOperationListen = operationListen;
        mCustomOperationResultReceiver = customOperationResultReceiver;
    }


    @Override
    public String[] getVideoDLNAOnlineUrls() {
        // Element 0 is the link itself and element 1 is the smooth path, which here is the same
        // link, so a link "x" yields {x, x} and an empty link yields {null, null}. The context is
        // never read, so null is passed.
        if(!TextUtils.isEmpty(mDlink)){
            return new String[]{mDlink, getOnlineSmoothPath(null)};
        }
        return new String[]{null, getOnlineSmoothPath(null)};
    }

    @Override
    public String getOnlineSmoothPath(Context context) {
        if(!TextUtils.isEmpty(mDlink)){
            return mDlink;
        }
        return null;
    }

    @Override
    public String getSmoothOnlinePath(Context context) {
        if(!TextUtils.isEmpty(mDlink)){
            return mDlink;
        }
        return null;
    }

    @Override
    public void getOfflineVideoInfo(Context context, IVideoAsynTaskFinishCallbacker iVideoAsynTaskFinishCallbacker) {
        // The callback runs synchronously on the caller's thread with an empty offline path; a
        // null callback is skipped.
        if(iVideoAsynTaskFinishCallbacker != null){
            iVideoAsynTaskFinishCallbacker.onOfflinePathLoaded("");
        }
    }

    @Override
    public void getOnlineVideoInfo(Context context, IVideoSource.MediaType mediaType, IVideoAsynTaskFinishCallbacker iVideoAsynTaskFinishCallbacker) {
        DebugLog.d(TAG, "getOnlineVideoInfo PluginVideoDLinkSource ");
        if(iVideoAsynTaskFinishCallbacker != null){
            // Hands back the stored link as the online info, even when it is null or empty.
            iVideoAsynTaskFinishCallbacker.onOnlineInfoLoaded(mDlink);
        }
    }

    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        //play model = 0 原画，其他为流畅
        if(mPlayModel == 0){
            return  VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        }else{
            return  VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        }
    }

    @Override
    public void doDownloadOperation(Activity activity, VideoPlayerConstants.VideoPlayQuality videoPlayQuality) {
        ExternalDownloadHelper externalDownloadHelper = new ExternalDownloadHelper();
        // The requested quality is not used: the download always takes the stored link and the
        // inherited mSize.
        externalDownloadHelper.addLinkDownloadTaskSimple(mDlink, mSize, null);
        ToastHelper.showAppResToast(R.string.toast_added_to_transfer_list);
    }





    @Override
    public String getDlink(Context context) {
        return mDlink;
    }

    @Override
    public ShareOption getShareFileOption(Context context) {
        return null;
    }

    @Override
    public int getType() {
        // Fixed code for this source class; the server-path source returns 5 instead.
        return 4;
    }

    public PluginVideoDLinkSource(Parcel parcel) {
        mTitle = parcel.readString();
        mViewShow = parcel.createStringArray();
        mDlink = parcel.readString();
        mPlayModel = parcel.readInt();
        // Reads follow the write order exactly: title, view-show, link, play model, flag byte,
        // operation list, receiver. Changing one side without the other shifts every later field.
        mIsBanQualitySelect = (parcel.readByte() != 0);
        mOperationListen = parcel.createStringArray();
        // The receiver is loaded with this class's class loader.
        mCustomOperationResultReceiver = parcel.readParcelable(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<PluginVideoDLinkSource> CREATOR = new Creator<PluginVideoDLinkSource>() {

        @Override
        public PluginVideoDLinkSource createFromParcel(Parcel source) {
            return new PluginVideoDLinkSource(source);
        }

        @Override
        public PluginVideoDLinkSource[] newArray(int size) {
            return new PluginVideoDLinkSource[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeStringArray(mViewShow);
        parcel.writeString(mDlink);
        parcel.writeInt(mPlayModel);
        parcel.writeByte((byte) (mIsBanQualitySelect ? 1 : 0));
        parcel.writeStringArray(mOperationListen);
        parcel.writeParcelable(mCustomOperationResultReceiver, i);
    }
}
