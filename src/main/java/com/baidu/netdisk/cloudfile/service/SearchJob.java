/*
 * Runs a cloud file search described by Intent extras and reports the result to a ResultReceiver.
 * performExecute reads the name, category, filter flag, task type and search folder, then calls
 * searchFiles. searchFiles passes these, along with the content resolver, to CloudFileApi.search.
 * A negative result becomes code 2, any other value is sent under code 1, and remote or IO errors
 * are passed to ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class SearchJob extends BaseReportJob {

    public static final String TAG = "SearchJob";
    /**
     * Serves as the default category when the intent has no category extra.
     */
    public static final int UNSET_VALUE = -1;
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;
    public int mType;

    public SearchJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        String name = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_NAME");
        int categories = intent.getIntExtra("com.baidu.netdisk.EXTRA_CATEGORY", UNSET_VALUE);
        boolean hitMode = intent.getBooleanExtra("extra_filter_dir", false);
        // mType is stored on the job before searchFiles runs because searchFiles reads it from the
        // field; a missing extra gives type 1.
        mType = intent.getIntExtra("com.baidu.netdisk.EXTRA_TASK_TYPE", 1);
        String searchDir = intent.getStringExtra("extra_search_dir");

        // Type 0 replaces any caller-supplied search folder with the directory from
        // SecondPwdInfoCatchHelper.getSafeBoxDir.
        if (mType == 0) {
            searchDir = new SecondPwdInfoCatchHelper().getSafeBoxDir();
        }

        int categoryResult = -1;

        try {
            // 请求网络列出文件列表
            categoryResult = searchFiles(name, categories, hitMode, searchDir, true);

            // The search has already run, so a job without a receiver still performs the request
            // and just reports nothing.
            if (receiver == null) {
                return;
            }

            // Negative values include the -1 that searchFiles returns after logging a security or
            // JSON exception.
            if (0 > categoryResult) {
                // 请求出错
                receiver.send(2, Bundle.EMPTY);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.RESULT", categoryResult);

            // 发送结果
            receiver.send(1, bundle);
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            // Remote and IO failures are reported to the receiver by ServiceErrorHandler, not by a
            // result code sent from this class.
            ServiceErrorHandler.handleRemoteException(e,receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            // 发送网络请求错误
            ServiceErrorHandler.handleIOException(e,receiver);
        }
    }
    
    /**
     * Security-setup and JSON exceptions are logged and returned as -1, which performExecute
     * reports as code 2; remote and IO errors propagate.
     */
    private int searchFiles(String name, int categories, boolean hitMode, 
            String searchDir, boolean isSameNameSearch) throws RemoteException, IOException {
        try {
            return new CloudFileApi(bduss, mUid).search(name, categories, hitMode, searchDir, isSameNameSearch, mType,context.getContentResolver());
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return -1;
    }

}
