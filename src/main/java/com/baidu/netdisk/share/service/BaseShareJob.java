/*
 * Shared base for share-service jobs, with helpers that match an offline task's save path against
 * cloud files and fetch file metadata. BT tasks are never compared or listed by their raw save
 * path. Both path helpers use the link spliced from the save path, task name and file list
 * instead, so a path collected by addSavePathToList equals the one matchSavePathFsid compares for
 * the same task. fetchMetaInfo takes a list of full paths and returns the metadata response.
 */
package com.baidu.netdisk.share.service;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.VideoDurationRequest;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 分享基类
 */
public abstract class BaseShareJob extends BaseReportJob {

    public static final String TAG = "BaseShareJob";

    public BaseShareJob(String name) {
        super(name);
    }

    /**
     * 保存路径与文件路径一致时, 设置任务的fsid
     * BT任务使用拼接出的BTServer链接进行比较
     */
    public void matchSavePathFsid(RestTaskProgressInfo progress, CloudFile cloudFile) {
        // For BT tasks the spliced link, not the save path, must equal the cloud file path. When
        // nothing matches, fsid is left as it was.
        if (OfflineResource.isBTTask(progress.savePath)) {
            String btServerUrl = OfflineResource.spliceBTServerUrl(progress.savePath, progress.taskName, progress.fileList);
            if (!TextUtils.isEmpty(btServerUrl) && btServerUrl.equals(cloudFile.path)) {
                progress.fsid = cloudFile.id;
            }
        } else {
            // A null or empty save path never matches, even if the cloud file path is also empty.
            if (!TextUtils.isEmpty(progress.savePath) && progress.savePath.equals(cloudFile.path)) {
                progress.fsid = cloudFile.id;
            }
        }
    }

    /**
     * 将任务的保存路径加入列表, BT任务加入拼接出的BTServer链接
     */
    public void addSavePathToList(ArrayList<String> list, RestTaskProgressInfo offline) {
        // Tasks with a null or empty save path are only logged, not added, so the list can end up
        // shorter than the number of tasks passed in.
        if (!TextUtils.isEmpty(offline.savePath)) {
            if (OfflineResource.isBTTask(offline.savePath)) {
                list.add(OfflineResource.spliceBTServerUrl(offline.savePath, offline.taskName, offline.fileList));
            } else {
                list.add(offline.savePath);
            }
        } else {
            if (TextUtils.isEmpty(offline.savePath)) {
                DebugLog.w(TAG, "savepath is null sourceurl=" + offline.sourceUrl);
            }
        }
    }

    /**
     * 获取文件的元信息
     *
     * @param paths 一组完整的文件路径
     */
    public GetMetaResponse fetchMetaInfo(List<String> paths, String accessToken, String sign2) throws RemoteException, IOException {
        VideoDurationRequest request = null;
        // Key-management, key-store, algorithm and JSON exceptions are logged and swallowed, so
        // the caller gets null. RemoteException and IOException still propagate.
        try {
            request = new VideoDurationRequest(accessToken, sign2);
            return request.request(paths, false);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

}
