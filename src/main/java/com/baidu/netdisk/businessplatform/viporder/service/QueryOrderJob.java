/*
 * Queries the state of the order named in the launching Intent, polling briefly until its
 * payStatus is 1 or 4, then reports the Order through a ResultReceiver. performExecute drives the
 * loop and calls queryOrder, which builds a fresh VipOrderApi on each call and turns key,
 * algorithm, encoding and JSON failures into null. RemoteException and IOException are reported
 * directly as code 2, with an error code or a network flag, rather than through a shared handler.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;

import com.baidu.netdisk.businessplatform.viporder.io.VipOrderApi;
import com.baidu.netdisk.businessplatform.viporder.io.model.Order;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 查询订单状态Job
 */

public class QueryOrderJob extends VipJob {
    public static final String TAG = "QueryOrderJob";

    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    public QueryOrderJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);

        this.mIntent = intent;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        try {
            String orderNo = mIntent.getStringExtra("com.baidu.netdisk.extra.ORDER_NO");
            Order order = queryOrder(orderNo);
            if (mReceiver == null) {
                return;
            }
            int i = 0;
            // Allows up to four more queries after the first, each after a 300 ms sleep. With i
            // going from 0 to 3, a payStatus that never reaches 1 or 4 costs five queries and
            // about 1.2 s of sleeping, and a null result ends the loop at once.
            while (i <= 3 && order != null && 1 != order.payStatus && 4 != order.payStatus) {
                SystemClock.sleep(300L);
                // Re-reads the same Intent extra each time, so the order number does not change
                // between polls.
                orderNo = mIntent.getStringExtra("com.baidu.netdisk.extra.ORDER_NO");
                order = queryOrder(orderNo);
                i++;
            }

            // After the loop the last Order is sent even if its payStatus is still neither 1 nor
            // 4.
            if (order != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", order);
                mReceiver.send(1, bundle);
            } else
                mReceiver.send(2, Bundle.EMPTY);
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // The server error code goes under ERROR so the receiver can tell it apart from the
            // network case below.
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

    private Order queryOrder(String orderNo) throws IOException, RemoteException {
        try {
            VipOrderApi vipOrderApi = new VipOrderApi(mBduss, mUid);
            return vipOrderApi.queryOrder(orderNo);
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
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

}
