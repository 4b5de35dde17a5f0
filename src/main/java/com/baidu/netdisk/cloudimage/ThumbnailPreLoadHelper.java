/*
 * Warms the image loader's grid thumbnail cache once both the full image diff and the full video
 * diff are recorded as successful in the per-user config. For the current account it sends four
 * preload requests: the newest photo-stream files, the leading persons' covers, per-city summaries
 * and tags. Each request pairs a content URI with a sort clause and a projection, and all use the
 * grid thumbnail size. stopPreload does nothing.
 */
package com.baidu.netdisk.cloudimage;

import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;

public class ThumbnailPreLoadHelper {

    public static final String TAG = "ThumbnailPreLoadHelper";

    public static void preloadThumbnails() {
        // Returns unless both diff flags are true, matching the log line that follows.
        if (!(PersonalConfig.getInstance().getBoolean("is_diff_cloud_image_success")
                && PersonalConfig.getInstance().getBoolean("is_diff_cloud_video_success"))) {
            return;
        }
        DebugLog.d(TAG, "全量diff完成，可以缓存缩略图");
        String bduss = AccountUtils.getInstance().getBduss();
        // files库
        Uri filesUri = CloudImageContract.CloudImageFileUris.buildCloudImageFilesUri(bduss);
        String[] projection = new String[]{
                "server_path"};
        // 缓存照片流缩略图
        ImageLoadRequest filesRequest = new ImageLoadRequest(filesUri, "date_taken DESC LIMIT 40", projection, null, null, false);
        ImageLoader.getInstance().preload(null, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, filesRequest);
        // 缓存人物第一张图
        Uri personUri = CloudImageContract.PersonUris.getPersonsUri(bduss);
        String personProjection[] = new String[]{
                "cover_url"
        };
        // Sorting puts the person whose relation is 'myself' first, then named persons, then
        // higher count, and LIMIT 15 caps the rows; only this request passes true as the last
        // argument.
        ImageLoadRequest personRequest = new ImageLoadRequest(personUri,
                "(CASE WHEN relation='myself' THEN 1 ELSE 0 END) DESC,(CASE WHEN person_name IS NOT NULL THEN 1 ELSE 0 END) DESC,count DESC LIMIT 15",
                personProjection, null, null, true);
        ImageLoader.getInstance().preload(null, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, personRequest);
        Uri locationUri = CloudImageContract.CloudImageFileUris.getSummaryCityUri(bduss);
        // Reuses the server_path projection from the files request.
        ImageLoadRequest locationRequest = new ImageLoadRequest(locationUri, "date_taken DESC ,MAX(date_taken)", projection, null, null, false);
        ImageLoader.getInstance().preload(null, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, locationRequest);
        Uri tagUri = CloudImageContract.TagUris.getTagsUri(AccountUtils.getInstance().getBduss());
        // Rows whose tag_name equals the given literal sort last and the rest go by count
        // descending; no LIMIT is applied.
        ImageLoadRequest tagRequest = new ImageLoadRequest(tagUri, "(CASE WHEN tag_name='\u5176\u5b83' THEN 0 ELSE 1 END) DESC,count DESC ", projection,
                null, null, false);
        ImageLoader.getInstance().preload(null, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, tagRequest);
    }

    public static void stopPreload() {

    }
}
