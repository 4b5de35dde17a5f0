/*
 * Refreshes the locally stored listing of one cloud directory for the account whose bduss the job
 * was created with. performExecute first drops the job if the signed-in account has changed. It
 * may also skip the request when the same path was listed within the configured interval.
 * Otherwise it marks the directory as refreshing, optionally deletes existing rows, then pages
 * through fetchFileList, whose parser result gives each page's count. The receiver gets code 1
 * once the first page arrives and code 2 on failure, and handled exits after the mark is set go
 * through clearCache.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.parser.GetDirectoryFileListParser;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class DirectoryFileListJob extends BaseReportJob {

    public static final String TAG = "GetDirectoryFileListJob";
    public Context context;
    public ResultReceiver receiver;

    public String bduss;
    public String mUid;
    public String directoryPath;
    /**
     * Set from isWhole; when false, existing file rows for the directory are deleted before
     * listing and deleted again after a successful run, and later pages ask for 400 entries
     * instead of 50.
     */
    public boolean keepCache;

    /**
     * Returned by fetchFileList when the API call fails with a key-store, TLS setup or JSON error;
     * the paging loop treats it as a failed page.
     */
    public static final int NO_RESULT = -1;

    public DirectoryFileListJob(Context context, String directoryPath, boolean isWhole, ResultReceiver receiver,
            String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
        this.directoryPath = directoryPath;
        this.keepCache = isWhole;
    }

    @Override
    public void performExecute() {
        DebugLog.d(TAG, "getDirectoryFileList");
        // 判断当前bduss和进入任务时bduss是否一致
        if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
            DebugLog.d(TAG, "action cancel");
            return;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_list_job_executed", "1");

        CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);

        // The frequency check below applies only while the diff_result flag is on; with it off,
        // the end of the run requests a diff instead.
        if (PersonalConfig.getInstance().getBoolean("diff_result")) {

            String lastListPath = PersonalConfig.getInstance().getString("last_list_path");
            if (!TextUtils.isEmpty(lastListPath) && TextUtils.equals(lastListPath, directoryPath)) {
                //获取上次list的时间,获取后台配置的frequency时间,如果当前时间 - 上次list的时间 < frequency 直接发送前台成功的广播，并且不在进行list的请求
                long lastListTime = PersonalConfig.getInstance().getLong("last_list_time");

                long currentTime = System.currentTimeMillis();
                SystemLimitConfig mSystemLimitConfig = SystemLimitConfig.getInstance();
                // Falls back to 10000 ms when the configured frequency is zero or negative; e.g. a
                // list of the same path 4000 ms ago is within 10000, so no request is made.
                long listFrequency = 0 < mSystemLimitConfig.listFrequency ? mSystemLimitConfig.listFrequency : 10000;
                if (lastListTime != -1 && currentTime - lastListTime < listFrequency) {
                    DebugLog.d(TAG, " 已经list成功过，并且 距上次list时间小于控制" + listFrequency + " 不再进行list请求");
                    // A non-keepCache run still calls stopRefreshing through clearCache before
                    // reporting.
                    if (!keepCache) {
                        clearCache(directoryPath, helper);
                    }
                    if (receiver != null) {
                        Bundle result = new Bundle();
                        // The caller is answered with code 1 after a fixed one-second pause, as if
                        // a list had just completed.
                        SystemClock.sleep(1000);
                        receiver.send(1, result);
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("file_list_job_canceled_by_frequency", "1");
                    return;
                }
            }
        }

        if (isCancelled()) {
            return;
        }
        try {
            // When refreshIfBusy returns true the job ends here without touching the directory;
            // the helper is given the receiver and path.
            if (CloudFileServiceHelper2.refreshIfBusy(context, receiver, directoryPath, helper)) {
                return;
            }

            // 批量插入数据之前，给此目录贴上正在位置刷新
            helper.startRefreshing(context, directoryPath);
        } catch (RemoteException e) {
            // Failures before the refreshing mark is set report code 2 and return without calling
            // clearCache.
            DebugLog.e(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        }
        Uri fileUri = CloudFileContract.Files.getFilesUri(bduss);
        Uri deleteMark = CloudFileContract.RefreshFiles.getRefreshFilesUri(bduss);
        // One parser is built and reused for every page; it receives keepCache and both URIs, and
        // its Integer result becomes the page count.
        GetDirectoryFileListParser parser = new GetDirectoryFileListParser(bduss, keepCache, fileUri, deleteMark);
        // 开始list
        int offset = 0;
        // The first page asks for only 50 entries, so the caller can be told soon; the loop raises
        // this for later pages.
        int number = 50;
        boolean isFirst = true;

        boolean isSuccess = false;

        // Capacity two matches the larger batch built after the loop; the list is cleared and
        // reused there.
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(2);

        // 先删除之前的记录
        try {
            // With keepCache false the directory's file rows are deleted up front; a failure here
            // clears the refreshing mark, reports code 2 and stops.
            if (!keepCache) {
                operationList.add(helper.buildDeleteFileOperation(directoryPath));
                ContentResolver cr = context.getContentResolver();
                String authority = CloudFileContract.CONTENT_AUTHORITY;
                cr.applyBatch(authority, operationList);
            }
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
            clearCache(directoryPath, helper);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
            clearCache(directoryPath, helper);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "", e);
            clearCache(directoryPath, helper);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        DebugLog.d(TAG, "getDirectoryFileList 清空缓存结束");
        while (true) {
            // The account is rechecked before each page, so a sign-out or switch mid-listing stops
            // the job without any code sent to the receiver.
            if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
                clearCache(directoryPath, helper);
                DebugLog.d(TAG, "action cancel");
                return;
            }
            if (!isFirst && !keepCache) {
                // After the first page, non-keepCache runs fetch 400 per request; keepCache runs
                // stay at 50.
                number = 400;
            }

            int count;
            try {
                // Pages are requested in ascending time order with isFold set, starting at the
                // running offset.
                count = fetchFileList(directoryPath, offset, number, "time", true, true, parser);
            } catch (IOException e) {
                clearCache(directoryPath, helper);
                DebugLog.w(TAG, "", e);
                // Network failures are reported to the receiver by CloudFileServiceHelper2 after
                // the refreshing mark is cleared.
                CloudFileServiceHelper2.handleIOException(e, receiver);
                return;
            } catch (com.baidu.netdisk.network.exception.RemoteException e) {
                clearCache(directoryPath, helper);
                DebugLog.w(TAG, "", e);
                CloudFileServiceHelper2.handleRemoteException(e, receiver);
                return;
            }

            DebugLog.d(TAG, "getDirectoryFileList 第0次请求结束");
            if (isFirst) {
                isFirst = false;
                if (count >= 0) {
                    // 第一次返回后就通知前台可以拉去数据了
                    try {
                        if (receiver != null) {
                            // Success is signalled right after the first page, before later pages
                            // are written; the time and path stored here drive the frequency check
                            // of the next run.
                            receiver.send(1, Bundle.EMPTY);
                        }

                        PersonalConfig.getInstance().putLong("last_list_time", System.currentTimeMillis());
                        PersonalConfig.getInstance().putString("last_list_path", directoryPath);
                        PersonalConfig.getInstance().commit();
                    } catch (IllegalStateException e) {
                        DebugLog.e(TAG, "isFileExist", e);
                        if (receiver != null) {
                            receiver.send(2, Bundle.EMPTY);
                        }
                        break;
                    }
                } else {//第一次就失败了
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    break;
                }

            }
            // A failed later page ends the loop with no further code: the receiver already got
            // code 1, and isSuccess stays false, so the final delete batch is skipped.
            if (count == -1) {
                break;//请求错误，退出循环
            }
            offset = offset + count;
            // A page shorter than requested ends the listing; e.g. 50 of 50, then 120 of 400,
            // gives offset 170 and isSuccess true. Cancellation between pages also ends here and
            // counts as success.
            if (number != count || isCancelled()) {
                isSuccess = offset >= 0;
                break;
            }
        }

        // 清除强刷缓存
        if (!keepCache && isSuccess) {
            try {
                operationList.clear();
                // The folder and file delete operations for the directory are applied as one
                // batch, only after a loop that ended through the short-page or cancel check.
                operationList.add(helper.buildDeleteFolderOperation(directoryPath));
                operationList.add(helper.buildDeleteFileOperation(directoryPath));
                ContentResolver cr = context.getContentResolver();
                String authority = CloudFileContract.CONTENT_AUTHORITY;
                ContentProviderResult[] results = cr.applyBatch(authority, operationList);
                if (results.length > 0) {
                    DebugLog.d(TAG, "清除强刷" + directoryPath + "缓存成功");
                }
            } catch (RemoteException e) {
                // On provider failure here no code is sent, since the receiver already received
                // code 1 from the first page.
                DebugLog.e(TAG, "", e);
                clearCache(directoryPath, helper);
                return;
            } catch (OperationApplicationException e) {
                DebugLog.e(TAG, "", e);
                clearCache(directoryPath, helper);
                return;
            }
        }

        // Every path that reaches this point, including loop breaks on errors, stops the
        // refreshing state.
        clearCache(directoryPath, helper);

        if (!PersonalConfig.getInstance().getBoolean("diff_result")) {
            // With diff_result off, each run that reaches the end requests a diff, passing no
            // receiver.
            CloudFileServiceHelper2.requestDiff2(context, null);
        }
        DebugLog.d(TAG, "getDirectoryFileList finish");
    }

    /**
     * Wraps stopRefreshing and only logs its provider errors, so callers can use it on any exit
     * path without further handling.
     */
    private void clearCache(String directoryPath, CloudFileProviderHelper helper) {
        try {
            helper.stopRefreshing(context, directoryPath);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }

    }

    /**
     * Creates a fresh CloudFileApi per page with the job's bduss and uid; network and I/O errors
     * propagate to the loop, while key-store and JSON errors are logged and mapped to NO_RESULT.
     */
    private int fetchFileList(String path, int start, int limit, String order, boolean isAsc, boolean isFold,
            IApiResultParseable<Integer> parser)
            throws com.baidu.netdisk.network.exception.RemoteException, IOException {
        try {
            CloudFileApi api = new CloudFileApi(bduss, mUid);
            return api.getFileList(path, start, limit, order, isAsc, isFold, parser);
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
        return NO_RESULT;
    }

}
