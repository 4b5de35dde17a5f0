/*
 * Downloads the image modify-tag configuration and stores it as a Gson JSON string under
 * image_modify_tags in global config. execute only delegates to saveModifyTagsConfig, and no
 * receiver is notified on either success or failure.
 */
package com.baidu.netdisk.cloudimage.service;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ModifyTagConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 同步图像修改标签配置
 */
public class SaveModifyTagsConfigJob extends CloudImageJob {
    public static final String TAG = "GetModifyTagsConfigJob";

    public SaveModifyTagsConfigJob(BasicParam param) {
        super(TAG, param);
    }

    @Override
    public void execute() throws Exception {
        saveModifyTagsConfig();
    }

    private void saveModifyTagsConfig() throws RemoteException, IOException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            // RemoteException and IOException from this call are not caught here, so they
            // propagate out of execute to its caller.
            ModifyTagConfig config = api.getLabelTagConfig(mContext);
            // If config is null, Gson's toJson yields the text null, and that text is what gets
            // stored.
            String json = new Gson().toJson(config);
            KernelLog.d(TAG, "config json = " + json);

            GlobalConfig.getInstance().putString("image_modify_tags", json);
            GlobalConfig.getInstance().commit();
        } catch (KeyManagementException e) {
            // Key, TLS setup and JSON failures are only logged, and the previously stored config
            // stays in place.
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
    }

}
