/*
 * Fetches the recycle bin listing page by page for the signed-in account and reports the outcome
 * through the ResultReceiver. performExecute checks the account, reads the start and page size
 * from the Intent, and calls fetchRecycleBinPage for each page. That method wraps one
 * RecycleBinApi call and turns crypto or JSON failures into RESULT_ERROR, while remote and I/O
 * failures reach the handlers in performExecute. getRecycleBinFilesCount counts the rows stored
 * under the recycle bin URI and so decides whether another page is fetched. Both recycle bin URIs
 * get a change notification after a success or a caught failure.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.recyclebin.RecycleBinApi;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取回收站文件列表
 */
public class GetRecycleBinFileListJob extends BaseReportJob {

    public static final String TAG = "GetRecycleBinFileListJob";

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    public GetRecycleBinFileListJob(Context cxt, Intent it, ResultReceiver rec, String bdu, String uId) {
        super(TAG);
        this.context = cxt;
        this.intent = it;
        this.receiver = rec;
        this.bduss = bdu;
        this.mUid = uId;
    }

    /**
     * Task Executing
     */
    @Override
    public void performExecute() {
        KernelLog.d(TAG, "GetRecycleBinFileListJob");
        // The job only runs for the bduss it was created with; if the account has changed since,
        // it returns before any network call and sends no change notification.
        if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
            KernelLog.d(TAG, "action cancel");
            return;
        }
        int limit = intent.getIntExtra("com.baidu.netdisk.EXTRA_LIST_LIMIT", 50);
        int start = intent.getIntExtra("com.baidu.netdisk.EXTRA_LIST_START", 0);
        try {
            int continueFlag;
            int num = start;
            // Pages are fetched at start, start+limit, and so on. The loop stops on a flag of 0 or
            // RESULT_ERROR, when start is 0, or once the stored row count differs from the
            // original start. Example: with start 50 and limit 50, if the count is still 50 after
            // the first page, a second page is fetched at 100.
            do {
                continueFlag = fetchRecycleBinPage(num, limit);
                num += limit;
            } while (continueFlag > 0 && start > 0 && getRecycleBinFilesCount() == start);
            if (receiver != null) {
                // Code 2 with an empty bundle signals an error; code 1 carries the last page's
                // flag under the RESULT key.
                if (continueFlag == RESULT_ERROR) { // 拉取回收站列表出错
                    receiver.send(2, Bundle.EMPTY);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.baidu.netdisk.RESULT", continueFlag);
                    receiver.send(1, bundle);
                }
            }
        } catch (RemoteException e) {
            KernelLog.e(TAG, e.getMessage(), e);

            HandlerUtils.sendRecycleBinRemoteError(e, receiver);
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);

            HandlerUtils.sendRecycleBinIoError(e, receiver);
        }
        // Reached after the success path and after either caught exception, so observers of both
        // URIs reload whatever was written before the failure.
        context.getContentResolver().notifyChange(CloudFileContract.RecycleBin.getRecycleBinUri(bduss), null);
        context.getContentResolver().notifyChange(CloudFileContract.RecycleBin.getRecycleBinAlbumUri(bduss), null);
    }

    public static final int RESULT_ERROR = -1;
    /**
     * 拉取回收站指定分页的文件。
     * 
     * @param start 分页起始位置
     * @param limit 分页大小
     * @return 接口返回值，出错时为 RESULT_ERROR
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    private int fetchRecycleBinPage(int start, int limit) throws RemoteException, IOException {
        // A new RecycleBinApi is built for each page with the job's bduss and uid. The five
        // checked exceptions below are logged and mapped to RESULT_ERROR, which ends the loop in
        // performExecute.
        int continueFlag;
        try {
            RecycleBinApi recycleBinApi = new RecycleBinApi(bduss, mUid);
            continueFlag = recycleBinApi.listRecycleBin(start, limit);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
            continueFlag = RESULT_ERROR;
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
            continueFlag = RESULT_ERROR;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
            continueFlag = RESULT_ERROR;
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
            continueFlag = RESULT_ERROR;
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
            continueFlag = RESULT_ERROR;
        }
        return continueFlag;
    }

    /*
     * 获取数据数量
     */
    private int getRecycleBinFilesCount() {
        int count = 0;
        // Counts rows with a COUNT(*) projection; a null cursor, or one with no first row, gives
        // 0.
        Cursor cursor = context.getContentResolver().query(CloudFileContract.RecycleBin.getRecycleBinUri(bduss),
                new String[]{"COUNT(*)"}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        KernelLog.d(TAG, "getRecycleBinFilesCount " + count);
        return count;
    }

}
