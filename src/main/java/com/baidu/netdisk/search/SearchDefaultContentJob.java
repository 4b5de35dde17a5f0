/*
 * Runs the default-content request as a background job and reports the outcome through an optional
 * ResultReceiver. performExecute calls SearchDefaultContentApi and logs and swallows each of the
 * network, key-store and JSON exceptions, which leaves the response null. It then sends result
 * code 1 for a response whose errno is 0 and code 2 otherwise. In both cases the response,
 * possibly null, goes under the same bundle key.
 */
package com.baidu.netdisk.search;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.SearchDefaultContentResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取搜索框默认推荐词的Job
 *
 */
public class SearchDefaultContentJob extends BaseReportJob {
    public static final String TAG = "SearchDefaultContentJob";

    /**
     * May be null; the request still runs, but nothing is reported.
     */
    public ResultReceiver mReceiver;
    public String mBduss;
    public String mUid;

    public SearchDefaultContentJob(ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        mReceiver = receiver;
        mUid = uid;
        mBduss = bduss;
    }

    @Override
    public void performExecute() throws Exception {
        DebugLog.d(TAG, "performExecute SearchDefaultContentJob");
        DebugLog.d("searchDefaultText", "performExecute SearchDefaultContentJob");
        SearchDefaultContentResponse response = null;

        try {
            SearchDefaultContentApi reporterMethod = new SearchDefaultContentApi(mBduss, mUid);
            response = reporterMethod.requestDefaultContent();
            // Logged only on success; if the call throws, these lines are skipped and response
            // stays null.
            DebugLog.d(TAG, " SearchDefaultContentJob Response " + response.toString());
            DebugLog.d("searchDefaultText", " SearchDefaultContentJob Response " + response.toString());
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        // Without a receiver there is no one to notify, so the job ends after the request.
        if (mReceiver == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        DebugLog.d(TAG, "consume result:" + response);
        // For example, an IOException leaves response null and sends 2, and a parsed reply with
        // errno 31 also sends 2.
        if (response == null || response.errno != 0) {
            bundle.putParcelable("com.baidu.netdisk.RESULT", response);
            mReceiver.send(2, bundle);
        } else {
            bundle.putParcelable("com.baidu.netdisk.RESULT", response);
            mReceiver.send(1, bundle);
        }
    }
}
