/*
 * Fetches one page of cloud image search results for a keyword and stores them in the local image
 * provider in a single batch, then reports the outcome through the receiver. execute calls
 * fetchSearchPage, which returns the number of fetched rows, or RESULT_ERROR when a security, JSON
 * or provider exception is caught. On success the receiver gets RESULT_OK with that count. On
 * failure the stored results are cleared through clearSearchResult and RESULT_FAILED is sent. The
 * first page puts a delete-all ahead of the new rows, so it replaces earlier results, while later
 * pages append to them.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.kernel.KernelLog;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 搜索图片.
 */
public class ImageSearchJob extends CloudImageJob {

    public static final String TAG = "ImageSearchJob";

    /** 查询的关键词 */
    public String keyword;

    /** 忽略此页查询的图片数量 */
    public int mStart;

    /** 每页的最大查询数量 */
    public static final int PAGE_LIMIT = 100;

    /** 搜索失败时的返回值 */
    public static final int RESULT_ERROR = -1;

    /**
     * Sent with the fetched row count under the result key.
     */
    public static final int RESULT_OK = 1;

    /**
     * Sent with an empty bundle once the stored search results have been cleared.
     */
    public static final int RESULT_FAILED = 2;

    /**
     * mStart is the search offset; zero or less marks a first page, which replaces stored results
     * rather than appending to them.
     */
    public ImageSearchJob(BasicParam param, String keyword, int mStart) {
        super(TAG, param);
        this.keyword = keyword;
        this.mStart = mStart;
    }

    @Override
    public void execute() throws Exception {

        int itemCounts = fetchSearchPage();
        // With no receiver the job stops here, so on failure the stored results are not cleared
        // either.
        if (mReceiver == null) {
            return;
        }

        // RESULT_ERROR is -1, so any non-negative count is success, including 0 for an empty page.
        if (itemCounts >= 0) {
            Bundle resultData = new Bundle();
            resultData.putInt("com.baidu.netdisk.RESULT", itemCounts);
            mReceiver.send(RESULT_OK, resultData);
        } else {
            clearSearchResult();
            mReceiver.send(RESULT_FAILED, Bundle.EMPTY);
        }
    }

    private int fetchSearchPage() throws com.baidu.netdisk.network.exception.RemoteException, IOException {

        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            // Asks for at most PAGE_LIMIT (100) results starting at mStart; the API returns them
            // already built as provider operations.
            ArrayList<ContentProviderOperation> operations = api.searchImages(keyword, 2, mStart, PAGE_LIMIT);
            ArrayList<ContentProviderOperation> dbOperations = new ArrayList<ContentProviderOperation>(
                    operations.size() + 1);
            CloudImageDao dao = new CloudImageDao(mBduss);
            // The delete goes first so it removes only the old rows; the inserts that follow in
            // the same batch are kept.
            dbOperations.add(dao.buildDeleteAllOperation());
            dbOperations.addAll(operations);

            ContentResolver contentResolver = mContext.getContentResolver();
            // For example, mStart 0 applies delete-all plus page one, while mStart 100 applies
            // only the new rows, adding page two after page one.
            contentResolver.applyBatch(CloudImageContract.AUTHORITY, mStart > 0 ? operations : dbOperations);

            // Counts the fetched rows only; the delete operation is not included.
            return operations.size();
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
            return RESULT_ERROR;
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
            return RESULT_ERROR;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
            return RESULT_ERROR;
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
            return RESULT_ERROR;
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
            return RESULT_ERROR;
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
            return RESULT_ERROR;
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
            return RESULT_ERROR;
        }

    }

    /**
     * 清空数据库中的查找结果.
     */
    private void clearSearchResult() {

        // Provider errors here are only logged, so the failure result is still sent afterwards.
        try {
            CloudImageDao dao = new CloudImageDao(mBduss);
            dao.applyDeleteOperation(mContext);
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }
}
