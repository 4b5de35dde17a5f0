/*
 * Downloads the image tag configuration list and writes it into the tag table of the cloud image
 * content provider in one batch. It then marks the tags as inserted in per-user config. execute
 * just calls saveImageTags, and no receiver is notified.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.net.Uri;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 同步图像标签配置
 */
public class SyncImageTagsJob extends CloudImageJob {
    public static final String TAG = "GetImageTagConfigJob";

    public SyncImageTagsJob(BasicParam param) {
        super(TAG, param);
    }

    @Override
    public void execute() throws Exception {
        saveImageTags();
    }

    private void saveImageTags() throws RemoteException, IOException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            // The network RemoteException and IOException from this fetch propagate out of
            // execute; the android.os.RemoteException caught below is a different class.
            ArrayList<ImageTag> list = api.getTagConfigList(mContext);

            CloudImageDao dao = new CloudImageDao(mBduss);
            // Both the dao and the target URI are built from mBduss, so the rows go to the tag
            // table for that account.
            Uri uri = CloudImageContract.TagUris.getTagConfigUri(mBduss);
            ArrayList<ContentProviderOperation> opts = dao.buildTagOperations(uri, list);
            // All operations are submitted in a single applyBatch call; if it throws, the step
            // below that sets the flag is skipped.
            mContext.getContentResolver().applyBatch(CloudImageContract.AUTHORITY, opts);

            // The flag is set only after the batch has been applied, so any earlier failure leaves
            // it at its old value.
            PersonalConfig.getInstance().putBoolean("has_inserted_image_tags", true);
            PersonalConfig.getInstance().commit();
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
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }

}
