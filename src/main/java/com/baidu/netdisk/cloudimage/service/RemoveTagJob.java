/*
 * Removes one tag or person name from a list of files, on the server first and then in the local
 * database. execute sends the whole fsIdList to the server. A null response means a caught failure
 * and sends code 2. On errno 10004, only the ids in the response's successList are removed locally
 * and a RemoteException is thrown to the caller, so no receiver code is sent. Otherwise every
 * requested id is removed locally and code 1 is sent. mType chooses whether the local removal
 * treats tagName as a tag or as a person.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.RemoveTagResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 去除标签/人物.<br/>
 * 每次只能请求去除一个标签或者人名.<br/>
 * 返回错误的时候由调用方处理.
 */

public class RemoveTagJob extends CloudImageJob {
    public static final String TAG = "RemoveTagJob";

    /**
     * Local removal goes through deleteTagFromFiles.
     */
    public static final int TYPE_SINGLE = 0;
    /**
     * Local removal goes through deletePersonFromFiles.
     */
    public static final int TYPE_BATCH = 1;

    public int mType;
    public ArrayList<Long> fsIdList;
    public String tagName;

    public RemoveTagJob(BasicParam param, int type, ArrayList<Long> fids, String name) {
        super(TAG, param);
        mType = type;
        fsIdList = fids;
        tagName = name;
    }

    @Override
    public void execute() throws Exception {
        RemoveTagResponse rsp = removeTagOnServer();
        if (null == rsp) {
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        // 部分失败时只删除成功的记录，再把错误抛给调用方
        if (rsp.errno == 10004) {
            removeFromDb(rsp.successList);
            // The exception carries the server's errno and errmsg unchanged.
            throw new RemoteException(rsp.errno, rsp.errmsg);
        }

        // Reached for any non-null response other than 10004, so every id in fsIdList is dropped
        // locally.
        removeFromDb(fsIdList);

        if (mReceiver != null) {
            mReceiver.send(1, Bundle.EMPTY);
        }
    }

    private boolean removeFromDb(ArrayList<Long> fsIds) {
        // A null or empty list returns false before the switch, so mType is not checked in that
        // case.
        if (CollectionUtils2.isEmpty(fsIds)) {
            DebugLog.d(TAG, "remove from db fsId is empty!");
            return false;
        }

        boolean removed = false;
        switch (mType) {
            case TYPE_BATCH:
                CloudImageDao daoPerson = new CloudImageDao(mBduss);
                removed = daoPerson.deletePersonFromFiles(mContext, fsIds, tagName);
                break;
            case TYPE_SINGLE:
                CloudImageDao daoTag = new CloudImageDao(mBduss);
                removed = daoTag.deleteTagFromFiles(mContext, fsIds, tagName);
                break;

            default:
                // Any type other than the two constants fails here, after the server change has
                // already been made.
                throw new IllegalArgumentException("type is error! type = " + mType);

        }
        return removed;
    }

    private RemoveTagResponse removeTagOnServer() throws IOException, RemoteException {
        // Stays null when a caught exception is logged, which execute reads as failure.
        // IOException and RemoteException propagate out through execute.
        RemoveTagResponse data = null;
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            data = api.removeTags(fsIdList, tagName);
        } catch (KeyManagementException e) {

            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {

            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {

            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {

            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {

            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {

            DebugLog.e(TAG, "", e);
        }

        return data;
    }

}
