/*
 * Refreshes the local safe-box cache for one directory from the server. It first checks that the
 * job's login token matches the current account and asks SafeBoxApiHelper whether the directory is
 * busy. It then deletes the directory's cached rows through a content-provider batch and pages
 * through the server listing, writing each page to the provider. After the first page is stored it
 * sends result code 1, and it sends code 2 on helper state errors. Network failures are passed to
 * the CloudFileServiceHelper2 handlers.
 */
package com.baidu.netdisk.secondpwd.safebox.network.job;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdApi;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class GetDirectoryFileListSafeBoxJob extends ServiceJob {
    
    /**
     * Value kept in currentCount when a page fetch returns null; the loop ends when it sees this
     * value.
     */
    public static final int INVALID_COUNT = -1;

    public static final String TAG = "GetDirectoryFileListSafeBoxJob";

    
    /**
     * Server path that is cleared from the cache and then listed; it is set only by the
     * constructor.
     */
    public String directory;
    
    public GetDirectoryFileListSafeBoxJob(BasicParam results, String directory) {
        super(TAG, results);
        this.directory = directory;
    }
    
    @Override
    public void performExecute() throws Exception {
        // Everything runs only when the job carries a token equal to the signed-in account's, so a
        // job built under another login just logs and does nothing.
        if (mBduss != null && mBduss.equals(AccountUtils.getInstance().getBduss())) {
            SafeBoxProviderHelper helper = new SafeBoxProviderHelper(mBduss);
            if (isCancelled()) {
                return;
            }

            // A true result ends the job before the cache is touched; an IllegalStateException
            // from the helper is logged and reported as code 2.
            boolean isOperating = false;
            try {
                isOperating =
                        SafeBoxApiHelper.cancelIfOperating(mContext, mResultReceiver, directory, helper);
            } catch (IllegalStateException e) {
                KernelLog.e(TAG, "", e);
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;

            }

            if (isOperating) {
                return;
            }

            // The batch holds one delete for the directory, and 2 is only the initial capacity. If
            // the batch fails, the failure is logged and the fetch still goes ahead, so old rows
            // may remain alongside new ones.
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(2);
            try {
                operations.add(helper.createDeleteDirectoryOperation(directory));
                int resultCount =
                        mContext.getContentResolver().applyBatch(SafeBoxContract.AUTHORITY, operations).length;
                if (resultCount > 0) {
                    KernelLog.d(TAG, "清除" + directory + "缓存成功");
                }
            }  catch (RemoteException e) {
                KernelLog.e(TAG, "", e);
            } catch (OperationApplicationException e) {
                KernelLog.e(TAG, "", e);
            }
            
            // offset is the index of the next entry to request; requestCount is used only in the
            // log line.
            int offset = 0;
            boolean isFirstPage = true;
            int requestCount = 1;
            // Holds fetched entries until flushFiles writes them; flushFiles clears it, so no page
            // is inserted twice.
            List<CloudFile> filesBuffer = new LinkedList<>();
            while (true) {
                // the first request fetches a small page, later requests a larger one
                int num = isFirstPage ? 50 : 400;
                // fetchDirectoryPage returns null on key or JSON failures instead of throwing. IO
                // and server errors end the job here, after the shared handler notifies the
                // receiver.
                List<CloudFile> files = null;
                try {
                    files = fetchDirectoryPage(directory, offset, num, 
                            "time", true, true);
                } catch (IOException e) {
                    KernelLog.w(TAG, "", e);
                    CloudFileServiceHelper2.handleIOException(e, mResultReceiver);
                    return;
                } catch (com.baidu.netdisk.network.exception.RemoteException e) {
                    KernelLog.w(TAG, "", e);
                    CloudFileServiceHelper2.handleRemoteException(e, mResultReceiver);
                    return;
                }
                
                KernelLog.d(TAG, "getDirectoryFileList 第" + requestCount + "次请求结束");
                requestCount++;

                // A page of 50 entries sets currentCount to 50; a null page leaves it at -1.
                int currentCount = INVALID_COUNT;
                if (files != null) {
                    currentCount = files.size();
                    filesBuffer.addAll(files);
                }

                // The first page is stored and code 1 is sent before any larger page is requested.
                // isFirstPage is cleared only when a receiver exists, so without one every request
                // stays at 50 entries and goes through this branch.
                if (isFirstPage) {
                    try {
                        flushFiles(helper, filesBuffer);
                        if (mResultReceiver != null) {
                            mResultReceiver.send(1, Bundle.EMPTY);
                            isFirstPage = false;
                        }
                    } catch (IllegalStateException e) {
                        if (mResultReceiver != null) {
                            mResultReceiver.send(2, Bundle.EMPTY);
                        }
                        return;
                    }
                }

                // A null page stops the job even after the first-page signal has been sent.
                if (currentCount == INVALID_COUNT) {
                    return;
                }

                // Pages of 50 and then 400 full entries move the offset to 50 and then to 450.
                offset += currentCount;

                try {
                    // After the first page the buffer is already empty, so this call does nothing;
                    // later pages are written here. A state error here ends the job without
                    // sending any code.
                    flushFiles(helper, filesBuffer);
                } catch (IllegalStateException e) {
                    return;
                }

                // A short page means the listing is done: if 123 of 400 come back, the loop stops.
                // A full last page causes one more request, which returns fewer entries.
                // Cancellation is checked only between pages.
                if (num != currentCount || isCancelled()) {
                    break;
                }
            }
        } else {
            KernelLog.d(TAG, "action cancel");
        }
    }
    
    /**
     * Writes the buffered entries through the helper using the application context, then clears
     * the list that the caller reuses; an empty list is skipped.
     */
    private void flushFiles(SafeBoxProviderHelper helper, List<CloudFile> files) {
        if (!files.isEmpty()) {
            helper.addFileList(BaseApplication.getInstance(), files);
            files.clear();
        }
    }
    
    /**
     * Builds a new SecondPwdApi for each page from the job's token and uid. Key-store and JSON
     * failures are logged and turned into null, which the caller treats as the end of the listing;
     * server and IO errors propagate.
     */
    private List<CloudFile> fetchDirectoryPage(String dir, int offset, int length,
           String sort, boolean isAsc, boolean isClear)
           throws com.baidu.netdisk.network.exception.RemoteException, IOException {

       SecondPwdApi api;
       try {
           api = new SecondPwdApi(mBduss, mUid);
           return api.listSafeBoxFiles(dir, offset, length, sort, isAsc, isClear);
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
       return null;

   }
}
