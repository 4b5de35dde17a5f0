/*
 * Decides whether the apply-recognition guide should be shown and stores that flag in
 * PersonalConfig. performExecute does nothing if the user has closed the guide. Otherwise, unless
 * album_config_new_diff_open is set, it checks whether the local cloud image table has any rows
 * and, if so, calls the server through fetchRecognitionStatus. The resulting newShow value is
 * written and committed in a finally block, so a network or remote failure still stores false.
 * Credentials and context are copied from BasicParam when the job is constructed.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 查询当前用户是否已经开启了识别任务
 */

public class QueryRecognitionJob extends BaseReportJob {

    public final static String TAG = "QueryRecognitionJob";
    /**
     * Copied from BasicParam once, so reassigning the param's field later does not reach this job.
     */
    public String mBduss;
    public String mUid;
    public Context mContext;

    public QueryRecognitionJob(BasicParam basicParam) {
        super(TAG);
        mBduss = basicParam.mBduss;
        mUid = basicParam.mUid;
        mContext = basicParam.getContext();
    }

    @Override
    public void performExecute() throws Exception {

        // Returning here skips the finally below, so the stored guide flag keeps its previous
        // value.
        if (PersonalConfig.getInstance().getBoolean("close_apply_recognition_guide_by_user", false)) {
            return;
        }

        boolean newShow = false;
        try {

            // When this flag is true, neither the database nor the server is consulted, and false
            // is stored.
            if (!PersonalConfig.getInstance().getBoolean("album_config_new_diff_open", false)) {
                if (hasLocalCloudImages()) {
                    newShow = fetchRecognitionStatus();
                }
            }

            DebugLog.d(TAG, "newShow:" + newShow);
        } catch (RemoteException e) {
            DebugLog.d(TAG, "error=" + e.getMessage());
        } catch (IOException e) {
            DebugLog.d(TAG, "error=" + e.getMessage());
        } finally {
            // Runs after success and after the caught exceptions alike; commit persists the value.
            PersonalConfig.getInstance().putBoolean("need_show_apply_recognition_guide",
                    newShow);
            PersonalConfig.getInstance().commit();
        }

    }

    /**
     * Returns true as soon as disableUidPush completes without throwing; its response is not
     * inspected. Caught security and JSON failures give false. RemoteException and IOException
     * reach performExecute, where they are logged and newShow stays false.
     */
    private boolean fetchRecognitionStatus() throws RemoteException, IOException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            api.disableUidPush();
            return true;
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

        return false;
    }

    /**
     * 检测当前用户是否存在云图片记录
     *
     * @return 存在则返回 true， 否则返回 false
     */
    private boolean hasLocalCloudImages() {
        // The COUNT(*) projection makes the query return a single row holding the number of rows
        // behind this user's cloud image files uri.
        Cursor cursor = mContext.getContentResolver().query(
                CloudImageContract.CloudImageFileUris.getCloudImageFilesUri(mBduss),
                new String[]{"COUNT(*)"},
                null,
                null,
                null);

        if (cursor != null) {
            // An empty cursor or a count of 0 falls through to close and return false; a null
            // cursor also gives false.
            if (cursor.moveToNext()
                    && cursor.getInt(0) > 0) {
                DebugLog.d(TAG, "cloud image count： " + cursor.getInt(0));
                cursor.close();
                return true;
            }

            cursor.close();
        }
        return false;
    }
}
