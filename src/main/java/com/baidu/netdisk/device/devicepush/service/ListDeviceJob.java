/*
 * Fetches the full list of bound devices page by page, saves it through DeviceProviderHelper, and
 * hands it to an optional ResultReceiver. performExecute calls listDevices, which returns a pair
 * of count and list, with the count set to RESULT_ERROR when a security or JSON exception was
 * caught. A valid pair is sent with code 1 and the list as a Serializable under RESULT. An error
 * count, a remote error or an I/O error is sent with code 2.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.device.devicepush.network.model.BoundDeviceInfoBean;
import com.baidu.netdisk.device.devicepush.network.model.DeviceListResponse;
import com.baidu.netdisk.device.devicepush.provider.DeviceProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 拉取已绑定设备列表并写入数据库
 */
public class ListDeviceJob extends BaseReportJob {

    public static final String TAG = "ListDeviceJob";
    /**
     * Sentinel count in the pair returned by listDevices; a real count is a list size and never
     * negative, so the two cannot collide.
     */
    public static final int RESULT_ERROR = -1;
    public String mUid;
    public String mBduss;
    public ResultReceiver mReceiver;
    public Intent mIntent;

    public ListDeviceJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {

        try {
            Pair<Integer, ArrayList<BoundDeviceInfoBean>> result = listDevices();
            // listDevices sets the first value in every return path, so this unboxing always has a
            // value to read.
            int count = result.first;
            if (mReceiver == null) {
                return;
            }
            if (RESULT_ERROR == count) {
                mReceiver.send(2, Bundle.EMPTY);
            } else {
                Bundle bundle = new Bundle();
                // An empty list still counts as success and is sent as an empty ArrayList with
                // code 1.
                bundle.putSerializable("com.baidu.netdisk.RESULT", result.second);
                mReceiver.send(1, bundle);
            }

        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }

    }

    /**
     * @Title: listDevices
     * @Description: 查询已绑定设备的列表，每页100条。
     * @return 查询结果, 第一个参数表示count, 如果是-1表示出错了.
     */
    private Pair<Integer, ArrayList<BoundDeviceInfoBean>> listDevices() throws RemoteException, IOException {
        int start = 0;
        try {
            ArrayList<BoundDeviceInfoBean> deviceList = new ArrayList<BoundDeviceInfoBean>();
            // Keeps requesting pages of 100 while the last page came back full. After a first page
            // of 100 and a second of 30, start is 200 and size is 130, so the loop stops after two
            // calls. A first page of 0 gives start 100 against size 0, so only one call is made. A
            // null or empty response adds nothing and ends the loop at the next check.
            do {
                DeviceListResponse response = new DeviceApi(mBduss, mUid).listDevices(start, 100);
                if (response != null && CollectionUtils2.isNotEmpty(response.mDeviceList)) {
                    deviceList.addAll(response.mDeviceList);
                }
                start += 100;
            } while (start <= deviceList.size());
            // The database write is skipped when no devices came back, so previously stored bound
            // devices are left as they are.
            if (deviceList.size() > 0) {
                // 写数据库
                new DeviceProviderHelper().replaceBoundDevices(BaseApplication.getInstance(), deviceList);
            }
            // The count is just the list size, so it is 0 or more here and only the catch blocks
            // produce RESULT_ERROR with a null list.
            return Pair.create(deviceList.size(), deviceList);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "listDevice api lead to KeyManagementException", e);
            return Pair.create(RESULT_ERROR, null);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "listDevice api lead to UnrecoverableKeyException", e);
            return Pair.create(RESULT_ERROR, null);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "listDevice api lead to NoSuchAlgorithmException", e);
            return Pair.create(RESULT_ERROR, null);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "listDevice api lead to KeyStoreException", e);
            return Pair.create(RESULT_ERROR, null);
        } catch (JSONException e) {
            DebugLog.e(TAG, "DeviceListResponse api lead to JSONException", e);
            return Pair.create(RESULT_ERROR, null);
        }

    }
}
