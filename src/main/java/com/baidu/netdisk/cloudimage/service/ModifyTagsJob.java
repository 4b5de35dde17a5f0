/*
 * Replaces the tag list of one file, first on the server and then in the local database, and
 * reports the outcome through the inherited receiver. execute runs the two steps strictly in
 * order: the local batch is built and flushed only after the server call returns true, so a server
 * failure leaves local tags untouched. Either failure sends code 2 and stops; code 1 is sent only
 * when both steps succeed. IOException and RemoteException from the server step escape execute to
 * the caller.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 修改文件标签任务
 */

public class ModifyTagsJob extends CloudImageJob {
    public static final String TAG = "ModifyTagsJob";

    /**
     * Id of the file whose tags are replaced.
     */
    public long mFsId;
    /**
     * Full new tag list; it is sent to the server and also used to build the local replace
     * operations.
     */
    public ArrayList<String> tags;

    public ModifyTagsJob(BasicParam param, long fid, ArrayList<String> tgs) {
        super(TAG, param);
        mFsId = fid;
        tags = tgs;
    }

    @Override
    public void execute() throws Exception {
        if (!modifyTagOnServer()) {
            DebugLog.d(TAG, "modify tag in server failed!");

            if (mReceiver != null) {
                // Bundle.EMPTY carries no extras, so the numeric code is the whole result.
                mReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        // Runs only after the server accepted the change, so a local failure here leaves the
        // server already updated.
        if (!modifyTagLocally()) {
            DebugLog.d(TAG, "modify tag in local failed!");
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        if (mReceiver != null) {
            mReceiver.send(1, Bundle.EMPTY);
        }
    }

    /**
     * 在服务器上修改标签.
     *
     * @return 执行结果
     * @throws IOException     网络连接异常
     */
    private boolean modifyTagOnServer() throws IOException, RemoteException {
        // Stays false when any caught exception is logged, so those failures read as not modified.
        boolean modified = false;
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            modified = api.operateTags(mFsId, tags);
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

        return modified;
    }

    /**
     * 在本地进行标签修改.
     *
     * @return 处理结果
     */
    private boolean modifyTagLocally() {
        CloudImageDao dao = new CloudImageDao(mBduss);

        try {
            // Builds the replace operations for this file and tag list, then applies them in one
            // batch. A JSONException while building or flushing returns false.
            return dao.flushBatch(mContext, dao.buildTagReplaceOperations(mContext, mFsId, tags));
        } catch (JSONException e) {
            DebugLog.w(TAG, e.getMessage(), e);
            return false;
        }
    }
}
