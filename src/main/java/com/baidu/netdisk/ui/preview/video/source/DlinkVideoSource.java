/*
 * Describes a video reached through a single direct link, stored in mDlink. The online path
 * methods, the online info callback and getDlink all hand back that link, while the offline lookup
 * always reports an empty path. The download action queues the same link with the inherited size
 * and then shows a toast. The source is marked as shared, offers no extra operations and has no
 * share option.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.ExternalDownloadHelper;
import com.baidu.netdisk.util.ToastHelper;

/**
 * 外链播放VideoSource:在线播放信息实现 流畅下载,转存
 * 
 */
public class DlinkVideoSource extends NormalVideoSource {
    public String mDlink;
    public static final String TAG = "DlinkVideoSource";

    public DlinkVideoSource(String dlink, String title) {
    	mTitle = title;
        mDlink = dlink;
    }
    
    @Override
    public String[] getVideoDLNAOnlineUrls(){
        // Slot 0 holds the direct link and slot 1 the smooth path. Because getOnlineSmoothPath
        // returns the link when it is non-empty and null otherwise, a non-empty link gives {link,
        // link} and an empty one gives {null, null}.
        String []dlinkUrls = {null,null};
        
        if(!TextUtils.isEmpty(mDlink)){
            dlinkUrls[0] = mDlink;
            dlinkUrls[1] =  getOnlineSmoothPath(null);
        }else{
            dlinkUrls[1] =  getOnlineSmoothPath(null);
        }
        
        return dlinkUrls;
    }

    @Override
    public String getOnlineSmoothPath(Context context) {
        // A null or empty link yields null rather than an empty string, so callers must check for
        // null.
        if (!TextUtils.isEmpty(mDlink)) {
            return mDlink;
        }

        return null;
    }
    
    @Override
    public String getSmoothOnlinePath(Context context) {
        if (!TextUtils.isEmpty(mDlink)) {
            return mDlink;
        }

        return null;
    }

    @Override
    public void getOfflineVideoInfo(Context context, IVideoAsynTaskFinishCallbacker callbacker) {
        if (callbacker != null) {
            // No local copy exists for a link, so the callback receives an empty string instead of
            // null.
            callbacker.onOfflinePathLoaded("");
        }
    }
    @Override
    public void getOnlineVideoInfo(Context context, IVideoSource.MediaType mediaType,
            IVideoAsynTaskFinishCallbacker callbacker) {
        DebugLog.debug(TAG,"getOnlineVideoInfo  DlinkVideoSource");
        // The link is passed on as stored, even when it is null or empty.
        if (callbacker != null) 
        	callbacker.onOnlineInfoLoaded(mDlink);
    }

    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        // Only the linked stream exists, so no lower quality can be chosen.
        return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
    }

    /**
     * 直接转存过来traceid填null
     * 
     * @param activity
     * @param quality
     */
    @Override
    public void doDownloadOperation(Activity activity, VideoPlayerConstants.VideoPlayQuality quality) {
        // The quality argument is ignored; mSize comes from the parent class and is whatever was
        // set there.
        new ExternalDownloadHelper().addLinkDownloadTaskSimple(mDlink, mSize, null);
        // The toast is shown right after the task is queued, without checking whether queuing
        // worked.
        ToastHelper.showAppResToast(com.baidu.netdisk.R.string.toast_added_to_transfer_list);
    }

    @Override
    public String getDlink(Context context) {
        return mDlink;
    }

    @Override
    public boolean isShareVideo() {
        return true;
    }

    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(final VideoPlayInfo playInfo) {
        // An empty array means no operations are offered for linked videos.
        return new IVideoOperation.VideoOperationType[0];
    }
    
    @Override
    public ShareOption getShareFileOption(Context context) {

        return null;
    }

    @Override
    public int getType() {
        return 10;
    }
}
