/*
 * Serializable flags saying whether image and video thumbnail preloading finished and whether a
 * cache clear caused the event. getUri turns them into a preload content Uri built for the current
 * account's bduss.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;

import java.io.Serializable;

/**
 * 判断图集缩略图拉取完成通知
 *
 */
public class CheckThumbnailResult implements Serializable {


    public boolean mImageDone;//照片缩略图是否完成
    public boolean mVideoDone;//视频缩略图是否完成

    public boolean mCacheDelete = false;//是否是清除缓存

    public CheckThumbnailResult(boolean imageDone, boolean videoDone, boolean cacheDelete) {
        mImageDone = imageDone;
        mVideoDone = videoDone;
        mCacheDelete = cacheDelete;
    }

    /**
     * When both image and video are done, it returns the all-thumbnails Uri. When only images are
     * done, it returns the image-only Uri. Video-only or neither gives null, so callers must
     * handle a null Uri.
     */
    public Uri getUri() {
        Uri uri = null;
        String bduss = AccountUtils.getInstance().getBduss();
        if (mImageDone && mVideoDone) {
            uri = CloudImageContract.CloudImageFileUris.getAllThumbnailsPreloadUri(bduss);
        } else if (mImageDone) {
            uri = CloudImageContract.CloudImageFileUris.getOnlyImageThumbnailsPreloadUri(bduss);
        }
        return uri;
    }

}
