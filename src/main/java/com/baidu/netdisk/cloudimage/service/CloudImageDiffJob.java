/*
 * Runs the cloud image diff against the server and keeps its progress in PersonalConfig. The
 * "album_config_new_diff_open" flag decides which CloudImageApi call fetchDiffPage makes.
 * cacheAlbumConfig sets that flag when the server reports a new version, and it clears the stored
 * cursor and success flag so the diff starts over. saveCursor writes each page's cursor under the
 * same key that getCursorConfigKey returns. onSyncComplete marks the diff successful and stamps
 * its finish time; it may then fetch the person list, merge images with videos, and broadcast a
 * story diff start five seconds later.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ConfigFreePrivilegeSettings;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudimage.ThumbnailPreLoadHelper;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * @description CloudImage diff操作
 */
public class CloudImageDiffJob extends BaseDiffJob{

    public static final String TAG = "DiffJob";
    public static final String PERSON_FIRST_DIFF_KEY = "person_first_diff";
    
    /**
     * Assigned in getCachedAlbumConfig from "first_to_diff_image", not from the constructor
     * argument, which goes only to the superclass; onSyncComplete reads it to decide on the story
     * diff broadcast.
     */
    public boolean firstDiff;

    public CloudImageDiffJob(final BasicParam param, boolean firstDiff) {
        super(TAG, param, firstDiff);
    }
    
    @Override
    public AlbumConfigResponse getCachedAlbumConfig() {
        PersonalConfig config = PersonalConfig.getInstance();
        firstDiff = config.getBoolean("first_to_diff_image");
        if (config.getBoolean("album_config_new_diff_open")
                    && !firstDiff) {
            AlbumConfigResponse result = new AlbumConfigResponse();
            result.newVersion = true;
            return result;
        }
        config.putBoolean("first_to_diff_image", false);
        config.commit();
        return null;
    }
    
    @Override
    public void cacheAlbumConfig(AlbumConfigResponse config) {
        KernelLog.d(TAG, "image diff saveAlbumConfig:" + config.newVersion);
        PersonalConfig personalConfig = PersonalConfig.getInstance();
        // 如果已经是新版本了，就不需要做处理了
        if (personalConfig.getBoolean("album_config_new_diff_open")) {
            return;
        }
        // Removing the cursor and the success flag makes the next diff a full one under the new
        // API, and "first_open_new_diff" marks that first run; once the flag is open, later calls
        // return early and never repeat this.
        if (config.newVersion) {
            personalConfig.remove("cloud_image_diff_cursor");
            personalConfig.remove("is_diff_cloud_image_success");
            personalConfig.putBoolean("first_open_new_diff", true);
            personalConfig.putBoolean("album_config_new_diff_open", true);
        }

        personalConfig.commit();
        return;
    }
    
    @Override
    public void continueSync(final Context context, final ResultReceiver receiver) {
        // Ignores the context and receiver arguments and restarts the diff with the job's own
        // mContext and mReceiver.
        CloudImageDelegate.diffImage(mContext.getApplicationContext(), true, mReceiver);
    }
    
    @Override
    public String getCursorConfigKey() {
        // Same key that saveCursor writes and cacheAlbumConfig removes, so all three must stay in
        // step.
        return "cloud_image_diff_cursor";
    }

    @Override
    public Pair<String, Boolean> fetchDiffPage(final Context context, final String cursor, final String bduss,
            final String uid) throws RemoteException, IOException {
        try {
            PersonalConfig config = PersonalConfig.getInstance();
            // Follows the flag set by cacheAlbumConfig, so the cursor format changes together with
            // the API that reads it.
            if (config.getBoolean("album_config_new_diff_open")) {
                CloudImageApi api = new CloudImageApi(bduss, uid);
                return api.getImageDiff(context, cursor);                
            } else {
                CloudImageApi api = new CloudImageApi(bduss, uid);
                return api.getDiffCursor(context, cursor);
            }
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void saveCursor(String newCursor) {
        PersonalConfig.getInstance().putString("cloud_image_diff_cursor", newCursor);
        // 保存全量状态
        if(!PersonalConfig.getInstance().getBoolean("has_diffed_cloud_image_success")) {
            PersonalConfig.getInstance().putBoolean("has_diffed_cloud_image_success", true);
            PersonalConfig.getInstance().putInt("cloud_image_prepare_status", 2);
        }
        PersonalConfig.getInstance().commit();
    }
    
    @Override
    public void onSyncComplete() {
        // When the same-image config is enabled, a set PERSON_FIRST_DIFF_KEY is cleared with an
        // asynchronous commit, separate from the commit below.
        if(new ConfigFreePrivilegeSettings(
                ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SAME_IMAGE_CONFIG)).isEnable()) {
            if (PersonalConfig.getInstance().getBoolean(PERSON_FIRST_DIFF_KEY, false)) {
                PersonalConfig.getInstance().putBoolean(PERSON_FIRST_DIFF_KEY, false);
                PersonalConfig.getInstance().asyncCommit();
            }
        }
        PersonalConfig config = PersonalConfig.getInstance();

        // Thumbnails are preloaded only on the first completion after the success flag was
        // cleared; later completions only refresh the timestamp.
        if (!config.getBoolean("is_diff_cloud_image_success")) {
            config.putBoolean("is_diff_cloud_image_success", true);
            ThumbnailPreLoadHelper.preloadThumbnails();
        }
        // DiffFrequencyJob compares this timestamp against the current time to throttle the next
        // diff.
        config.putLong("last_image_diff_time", System.currentTimeMillis());
        PersonalConfig.getInstance().commit();
        if (config.getBoolean("config_get_person_face_finish", false)
                ) {
            CloudImageDelegate.fetchPersonList(mContext, null);
        }
        mergeImageAndVideo();

        KernelLog.d("MainActivity",
                "cloud image diff finished isFirst:" + firstDiff);
        // The story diff broadcast is sent when this is a first diff or no receiver is attached,
        // posted on the main looper after 5000 ms.
        if (firstDiff || mReceiver == null) {
            KernelLog.d("MainActivity", "图片diff完成，通知可以进行故事diff");
            KernelLog.d(TAG, "cloud image diff finished, send broadcast to diff story!");
            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("com.baidu.netdisk.ui.MainActivity.ACTION_START_STORY_DIFF");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }, 5000L);
        }
    }

    /**
     * Chooses a merge action from the CloudImageDiffConfig flags. It stops when merging is not
     * configured, the image diff has not succeeded, or the merge is already done with no video
     * diff pending. Not merged with a video diff pending needs video success and gives 2. Not
     * merged and nothing pending gives 0. Merged with a pending video diff needs video success and
     * gives 1. Example: merged false, pending true, video success true gives action 2.
     */
    private void mergeImageAndVideo() {
        //看配置是否需要合并
        KernelLog.d(TAG, "MG DBG startMergeImageAndVideo");
        CloudImageConfig config = new CloudImageConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CLOUD_IMAGE));
        if (!config.needMergeCloudFile || !CloudImageDiffConfig.isSuccessful()
                || (CloudImageDiffConfig.hasMergedToCloudImage()
                && !CloudImageDiffConfig.isVideoDiffPending())) {
            KernelLog.d(TAG, "MG DBG no need to merge cloud image and video, stop");
            return;
        }
        int action;
        if (!CloudImageDiffConfig.hasMergedToCloudImage()
                && CloudImageDiffConfig.isVideoDiffPending()) {
            boolean isDiffVideoSuccessful = PersonalConfig.getInstance().getBoolean(
                    "is_diff_cloud_video_success");
            if (!isDiffVideoSuccessful) {
                KernelLog.d(TAG, "MG DBG video diff not finish, stop");
                return;
            } else {
                action = 2;
            }
        } else {
            if (!CloudImageDiffConfig.hasMergedToCloudImage()) {
                action = 0;
            } else {
                boolean isDiffVideoSuccessful = PersonalConfig.getInstance().getBoolean(
                        "is_diff_cloud_video_success");
                if (!isDiffVideoSuccessful) {
                    KernelLog.d(TAG, "MG DBG video diff not finish, stop");
                    return;
                } else {
                    action = 1;
                }
            }
        }
        CloudFileServiceHelper.mergeCloudImage(
                mContext, mBduss, mUid, action);
    }

    /**
     * Accepts every album config response as valid, including ones whose fields are unset.
     */
    @Override
    public boolean isConfigValid(AlbumConfigResponse config) {
        // 始终视为有效
        return true;
    }

}
