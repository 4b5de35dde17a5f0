/*
 * Runs one fetch of the recommended app list. Unless a non-forced run finds rows already stored,
 * it calls AppRecommendApi with the job's bduss and uid. When the response has errno 0, it
 * replaces the stored recommends and then sends result code 1 to the receiver. Remote and IO
 * failures are passed to ServiceErrorHandler with the receiver and logged. Key, algorithm and JSON
 * failures are logged inside requestRecommendAppList and reach performExecute as a null response.
 */
package com.baidu.netdisk.preview.apprecommend.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.apprecommend.network.api.AppRecommendApi;
import com.baidu.netdisk.preview.apprecommend.network.model.GetRecommendAppListResponse;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 
 * 获取推荐应用列表的任务
 * 
 */
public class GetRecommendAppListJob extends AppRecommendJob {
    
    public static final String TAG = "GetRecommendAppListJob";
    public String mBduss;
    public String mUid;
    
    public GetRecommendAppListJob(String serviceName, Context context, Intent intent, ResultReceiver resultReceiver, String bduss, String uid) {
        super(serviceName, context, intent, resultReceiver);
        mBduss = bduss;
        mUid = uid;
    }
    
    @Override
    public void performExecute() {
        // A missing extra counts as forced, so only callers that explicitly pass false can be
        // served from the database.
        boolean isForce = mIntent.getBooleanExtra("com.baidu.netdisk.app_recommend.extras.EXTRAS_IS_FORCE", true);
        AppRecommendProviderHelper appRecommendProviderHelper = new AppRecommendProviderHelper();
        // 数据里有就加载本地的
        if (!isForce && appRecommendProviderHelper.hasRecommends()) {
            return;
        }
        
        GetRecommendAppListResponse response = null;
        try {
            response = requestRecommendAppList();
            // 存到数据库里
            if (response != null && response.errno == 0) {
                // Only a success response overwrites the table; a null response or a non-zero
                // errno keeps the old rows.
                appRecommendProviderHelper.replaceRecommends(response.list);
            }
            
            // The database is updated before this check, so a job without a receiver still
            // refreshes the stored list.
            if (mReceiver == null){
                return;
            }
            
            // 发送这次加载的完成消息
            if (response != null && response.errno == 0) {
                // Nothing is sent when the response is null or has a non-zero errno.
                mReceiver.send(1, null);
            }
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            ServiceErrorHandler.handleIOException(e, mReceiver);
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }
    
    public GetRecommendAppListResponse requestRecommendAppList() throws RemoteException, IOException {
        try {
            AppRecommendApi appUpdateApi = new AppRecommendApi(mBduss, mUid);
            return appUpdateApi.getRecommendAppList();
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
        // Reached only after one of the caught exceptions above; callers must treat null as a
        // failed request.
        return null;
    }
}
