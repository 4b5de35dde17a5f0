/*
 * Fetches the files of one category page by page, 50 to a page, ordered by time descending, for as
 * long as bduss is null or still matches the current account. The result of the first page is sent
 * to the receiver at once, 1 on success and 2 on failure, so the UI can show it while later pages
 * load. Paging stops on a short page, on a failed later page, on an account change, or after more
 * than 1000 items when isPropertyThree holds for the category. requestCategoryFileList turns
 * key-store and JSON failures into -1. Remote and IO errors go to ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetCategoryFileListJob extends BaseReportJob {
    public static final String TAG = "GetCategoryFileListJob";

    public static final int RESULT_ERROR = -1;

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public GetCategoryFileListJob(Context context,
                                  Intent intent,
                                  ResultReceiver receiver,
                                  String bduss,
                                  String uid) {
        super("GetCategoryFileListJob");

        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {

        final int MAX_GETCATEGORYFILELIST_SIZE = 1000;
        final int MAX_GETCATEGORYFILE_PAGE_SIZE = 50;
        int page = 1;
        int totalSize = 0;
        boolean firstRequest = true;
        // Defaults to -1 when the extra is missing, and is still passed on to the request.
        int category = intent.getIntExtra("com.baidu.netdisk.EXTRA_CATEGORY", -1);
        // Decided once before paging; only these categories are capped at 1000 items.
        boolean isPropertyThree = new CloudFileProviderHelper(bduss).isPropertyThree(category);

        try {
            // Checked before each page, so an account switch stops paging after the current page
            // and reaches the cancel log below.
            while (bduss == null || bduss.equals(AccountUtils.getInstance().getBduss())) {

                int size = requestCategoryFileList(category,
                        page,
                        MAX_GETCATEGORYFILE_PAGE_SIZE,
                        "time",
                        true,
                        true,
                        -1);
                DebugLog.debug(TAG, "getCategoryFileList 第" + (page + 1) + "次请求结束");

                // 如果是第一次请求
                if (firstRequest) {
                    // A failed first page and a missing receiver both end up here; result 2 is
                    // sent only when a receiver exists.
                    if (size < 0 || receiver == null) {
                        if (receiver != null) {
                            receiver.send(2, Bundle.EMPTY);
                        }
                    } else {
                        receiver.send(1, Bundle.EMPTY);
                    }
                    firstRequest = false;
                    DebugLog.debug(TAG, "getCategoryFileList 首次请求结束，返回UI结果，继续执行后续请求。");
                } else if (size == RESULT_ERROR) {
                    //如果第二次及以后失败了，直接返回
                    return;
                }

                // A failed first page adds -1 here and then stops at the size check, because -1 is
                // not 50.
                totalSize += size;

                // With full pages, 20 pages give exactly 1000, which does not stop paging; a 21st
                // page brings the total to 1050 and stops it.
                if (isPropertyThree && totalSize > MAX_GETCATEGORYFILELIST_SIZE) {
                    DebugLog.debug(TAG, "getCategoryFileList 只拉取1000张图片,后面由全量diff获取");
                    return; //超过1000张图片的分类停止，后面由全量diff再去或者
                }

                // 如果返回的结果小于50条，就不需要再进行下次循环
                if (MAX_GETCATEGORYFILE_PAGE_SIZE != size) {
                    return;
                }

                page++;
            }
            DebugLog.debug(TAG, "action cancel");
            return;
        } catch (RemoteException e) {
            DebugLog.warn(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.warn(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * Returns the item count given by getCategoryFileList, or -1 on key-store or JSON failures.
     * Remote and IO errors pass through to performExecute.
     */
    private int requestCategoryFileList(int category, int page, int pageSize,
                                        String orderBy, boolean desc, boolean needProperty, int timeStamp)
            throws RemoteException, IOException {
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(bduss, mUid);
            return cloudFileApi.getCategoryFileList(context.getContentResolver(), category, page, pageSize, orderBy, desc, needProperty, timeStamp);
        } catch (KeyManagementException e) {
            DebugLog.error(TAG, "", e);

        } catch (UnrecoverableKeyException e) {
            DebugLog.error(TAG, "", e);

        } catch (NoSuchAlgorithmException e) {
            DebugLog.error(TAG, "", e);

        } catch (KeyStoreException e) {
            DebugLog.error(TAG, "", e);

        } catch (JSONException e) {
            DebugLog.error(TAG, "", e);
        }
        // Reached only from one of the catch blocks above.
        return RESULT_ERROR;
    }
}
