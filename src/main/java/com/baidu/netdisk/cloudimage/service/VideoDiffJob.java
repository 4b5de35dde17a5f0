/*
 * Supplies the video-specific hooks that BaseDiffJob calls. It gates the diff on the album
 * config's showVideo flag, which it caches as a preference. It fetches pages through
 * CloudImageApi.getVideoDiff and stores the cursor under album_video_diff_cursor. When the sync
 * completes, it records success and the current time, the same keys VideoDiffFrequencyJob reads to
 * throttle. It may then ask CloudFileServiceHelper to merge images and video. continueSync hands
 * control on to the image diff with the same receiver.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudimage.ThumbnailPreLoadHelper;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 拉取云端视频diff数据，完成后按配置合并影像与视频
 */
public class VideoDiffJob extends BaseDiffJob {

    public static Interceptable $ic;
    public static final String TAG = "VideoDiffJob";

    public transient FieldHolder $fh;

    public VideoDiffJob(BasicParam task, boolean isRefresh) {
        super("VideoDiffJob", task, isRefresh);
    }


    @Override
    public boolean isConfigValid(AlbumConfigResponse config) {
        // A null config and a config with showVideo false are both treated as invalid.
        return config != null && config.showVideo;
    }

    @Override
    public AlbumConfigResponse getCachedAlbumConfig() {
        // When the cached switch is on, it returns a synthesized response carrying only showVideo
        // = true. When it is off, it returns null.
        boolean cachedSwitch = PersonalConfig.getInstance().getBoolean("album_video_diff_open", false);

        if (cachedSwitch) {
            AlbumConfigResponse albumConfig = new AlbumConfigResponse();
            albumConfig.showVideo = true;
            return albumConfig;
        }

        return null;
    }

    @Override
    public void cacheAlbumConfig(AlbumConfigResponse config) {

        PersonalConfig pc = PersonalConfig.getInstance();

        // This method only ever writes true, so once showVideo has been seen, the cached switch
        // stays on. config must be non-null.
        if (config.showVideo) {
            pc.putBoolean("album_video_diff_open", true);
        }

        pc.commit();
    }

    @Override
    public void continueSync(Context context, ResultReceiver mReceiver) {
        CloudImageDelegate.syncImageDiff(context, true, mReceiver);
    }

    @Override
    public Pair<String, Boolean> fetchDiffPage(Context context, String traceId, String bduss, String stoken) throws RemoteException, IOException {
        // Security and JSON exceptions are logged and turned into a null return. RemoteException
        // and IOException propagate to the caller.
        try {
            CloudImageApi albumApi = new CloudImageApi(bduss, stoken);
            return albumApi.getVideoDiff(context, traceId);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void saveCursor(String traceId) {
        // Uses the same key that getCursorConfigKey returns. The has-diffed flag is set only when
        // the first cursor is saved.
        PersonalConfig.getInstance().putString("album_video_diff_cursor", traceId);
        if (!PersonalConfig.getInstance().getBoolean("has_diffed_cloud_video_success")) {
            PersonalConfig.getInstance().putBoolean("has_diffed_cloud_video_success", true);
        }
        PersonalConfig.getInstance().commit();
    }

    @Override
    public void onSyncComplete() {
        // update preference
        PersonalConfig pc = PersonalConfig.getInstance();
        // Thumbnails are preloaded only the first time a full video diff completes.
        if (!pc.getBoolean("is_diff_cloud_video_success")) {
            pc.putBoolean("is_diff_cloud_video_success", true);
            // 第一次diff完成后预取影像缩略图
            ThumbnailPreLoadHelper.preloadThumbnails();
        }
        // VideoDiffFrequencyJob compares this timestamp with its interval to skip diffs that run
        // too soon.
        pc.putLong("last_video_diff_time", System.currentTimeMillis());
        pc.commit();

        // merge cloud files
        mergeImageAndVideo();

    }

    private void mergeImageAndVideo() {
        DebugLog.d(TAG, "MG DBG startMergeImageAndVideo");

        // 如果没有开关，不需要merge
        CloudImageConfig cloudImageConfig = new CloudImageConfig(ServerConfigKey.getConfigKey(
                ServerConfigKey.ConfigType.CLOUD_IMAGE));
        // There are three early exits: the server switch is off, the image diff config has not
        // succeeded, or the merge is already done and no video diff is pending.
        if (!cloudImageConfig.needMergeCloudFile) {
            DebugLog.d(TAG, "MG DBG no need to merge cloud image and video, stop");
            return;
        }
        if (!CloudImageDiffConfig.isSuccessful()) {
            DebugLog.d(TAG, "MG DBG no need to merge cloud image and video, stop");
            return;
        }

        if (CloudImageDiffConfig.hasMergedToCloudImage() && !CloudImageDiffConfig.isVideoDiffPending()) {
            DebugLog.d(TAG, "MG DBG no need to merge cloud image and video, stop");
            return;
        }

        // The merge type follows from two flags. Not merged and pending gives 2, and needs the
        // image diff to be done. Merged gives 1; because of the exit above, this happens only
        // while a video diff is still pending. Neither flag set gives 0, which also needs the
        // image diff to be done.
        int type = 0;
        if (!CloudImageDiffConfig.hasMergedToCloudImage() && CloudImageDiffConfig.isVideoDiffPending()) {
            //影像tab未展示，视频展示
            if (!PersonalConfig.getInstance().getBoolean("is_diff_cloud_image_success")) {
                // 确保图片diff完成
                DebugLog.d(TAG, "MG DBG image diff not finish, stop");
                return;
            }
            type = 2;
        } else if (CloudImageDiffConfig.hasMergedToCloudImage()) {
            // 影像tab已经展示
            type = 1;
        } else {
            if (!PersonalConfig.getInstance().getBoolean("is_diff_cloud_image_success")) {
                // 确保图片diff完成
                DebugLog.d(TAG, "MG DBG image diff not finish, stop");
                return;
            }
            // 影像tab未展示
            type = 0;
        }
        // Uses the context, bduss and uid fields inherited from the base job.
        CloudFileServiceHelper.mergeCloudImage(mContext, mBduss, mUid, type);
    }

    @Override
    public String getCursorConfigKey() {
        // Must stay equal to the key that saveCursor writes, or the stored cursor would not be
        // found.
        return "album_video_diff_cursor";
    }

}
