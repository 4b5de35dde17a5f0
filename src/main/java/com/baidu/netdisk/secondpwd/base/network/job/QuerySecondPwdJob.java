/*
 * Fetches the user's safe-box password info from the server, stores it locally and reports whether
 * it was obtained. performExecute calls queryUserInfo, and network and server errors are routed to
 * ServiceErrorHandler and end the job. A non-null result first replaces the stored user info for
 * the current mBduss, then invalidates the in-memory cache, so later reads do not see stale cached
 * data. The receiver gets code 1 when info was obtained and 2 when queryUserInfo returned null.
 */
package com.baidu.netdisk.secondpwd.base.network.job;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdApi;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdProviderHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 查询用户是否设置安全保险箱密码
 */
public class QuerySecondPwdJob extends ServiceJob{

    public static final String TAG = "QuerySecondPwdJob";

    public QuerySecondPwdJob(BasicParam param) {
        super(TAG, param);
    }

    @Override
    public void performExecute() throws Exception {
        UserInfoSecondPwd userInfo;
        try{
            userInfo = queryUserInfo();
        }catch(IOException e){
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, mResultReceiver);
            return;
        }catch(RemoteException e){
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, mResultReceiver);
            return;
        }
        // Null means queryUserInfo swallowed a JSON or key-store exception, and nothing is stored
        // in that case.
        if(userInfo != null){
            
            new SecondPwdProviderHelper(mBduss).replaceUserInfo(mContext, userInfo);
            //更新数据后，让缓存失效
            SecondPwdInfoCatchHelper helper = new SecondPwdInfoCatchHelper();
            helper.invalidate();
        }
        if(mResultReceiver == null){
            return;
        }
        if(userInfo == null){
            mResultReceiver.send(2, Bundle.EMPTY);
        }else{
            mResultReceiver.send(1, Bundle.EMPTY);
        }
    }

    
    /**
     * 查询用户信息
     */
    private UserInfoSecondPwd queryUserInfo() throws RemoteException, IOException{
        // Only JSON and security exceptions are caught here and turned into a null return, while
        // IOException and RemoteException propagate to performExecute.
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            return api.getUserInfo();
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }
}
