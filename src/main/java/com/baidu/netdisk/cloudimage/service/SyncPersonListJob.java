/*
 * Pages through the user's person list, builds database operations for each page and writes them
 * all in one batch once the last page has arrived. The sync runs only when
 * album_config_new_diff_open is on and either two hours have passed since the last full sync or
 * forceRefresh is set; otherwise code 1 is sent at once. A finished sync records its time and a
 * completion flag, and may start CloudImageDelegate.fetchPersonList.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 *  获取所有人物，两个小时同步一次
 */
public class SyncPersonListJob extends CloudImageJob {

    public static final String TAG = "GetPersonListJob";
    /**
     * Page size for each request; the offset grows by this amount per page, giving offsets 0, 200,
     * 400 and so on.
     */
    private static final int PAGE_COUNT = 200;
    /**
     * Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7200000.
     */
    public static final long PERSON_LIST_INTERVAL = 7200000L;
    // 是否忽略时间间隔强制刷新
    public boolean forceRefresh = false;

    public SyncPersonListJob(final BasicParam param, final boolean forceRefresh) {
        super(TAG, param);
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void execute() throws Exception {
        long cuurentTime = System.currentTimeMillis();
        // The default is 0 when no sync has completed yet, so the interval test passes on the
        // first run.
        long lastTime = PersonalConfig.getInstance().getLong("get_person_list_time", 0L);

        // 这里延时2个小时后再去刷新人脸
        if (PersonalConfig.getInstance().getBoolean("album_config_new_diff_open", false)
                && ((cuurentTime - lastTime >= PERSON_LIST_INTERVAL) || forceRefresh)) {
            int startOffset = 0;
            boolean hasFinish = false;
            // Operations from all pages are held in memory and flushed only after every page
            // succeeded, so a partial download never reaches the database.
            ArrayList<ContentProviderOperation> operationsAll = new ArrayList<>();
            CloudImageDao dao = new CloudImageDao(mBduss);
            while (true) {
                ArrayList<ContentProviderOperation> operations;
                ImagePersonResponse response;
                try {
                    response = fetchPersonPage(startOffset, PAGE_COUNT);
                } catch (RemoteException exp) {
                    ServiceErrorHandler.handleRemoteException(exp, mReceiver);
                    return;
                } catch (IOException exp) {
                    ServiceErrorHandler.handleIOException(exp, mReceiver);
                    return;
                }
                // A null page means fetchPersonPage logged a setup or JSON error; the loop then
                // stops with hasFinish still false.
                if (response == null) {
                    break;
                }
                // Only the first page passes true for deleteOldThumb, so that removal is requested
                // once per sync rather than once per page.
                final boolean deleteOldThumb = (startOffset == 0);
                operations = dao.buildPersonOperations(response.list, deleteOldThumb);
                if (operations.size() > 0) {
                    // 收集所有请求，合并到一起一次性刷入数据库
                    operationsAll.addAll(operations);
                }
                startOffset += PAGE_COUNT;
                // The server's hasMore flag drives paging. For example, if the replies at offsets
                // 0 and 200 report hasMore and the reply at 400 does not, the loop ends after
                // three requests with hasFinish true.
                if (response.hasMore) {
                    continue;
                }
                hasFinish = true;
                break;
            }

            // 如果请求没完成就直接退出
            if (!hasFinish) {
                // An unfinished sync sends code 2 and skips the flush, and it leaves the sync time
                // untouched so the next run tries again.
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            if (operationsAll.size() > 0) {
                dao.flushBatch(mContext, operationsAll);
            }

            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
            // 人脸全刷完才算
            PersonalConfig.getInstance().putLong("get_person_list_time", System.currentTimeMillis());
            // The time and the finish flag are written only after the flush. The time is read
            // fresh here rather than reusing the value taken at the start.
            PersonalConfig.getInstance().putBoolean("config_get_person_face_finish", true);
            PersonalConfig.getInstance().commit();

            boolean isDiffSuccess = PersonalConfig.getInstance()
                    .getBoolean("is_diff_cloud_image_success", false);
            // After a completed sync, the further person list fetch through CloudImageDelegate
            // runs only when the diff-success flag is set.
            if (isDiffSuccess) {
                CloudImageDelegate.fetchPersonList(mContext, null);
            }
        } else {
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        }
    }

    public ImagePersonResponse fetchPersonPage(final int startOffset, final int count)
            throws RemoteException, IOException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            // Pages come from getImageTags with the given offset and count; RemoteException and
            // IOException propagate to execute.
            return api.getImageTags(startOffset, count);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return null;
    }

}
