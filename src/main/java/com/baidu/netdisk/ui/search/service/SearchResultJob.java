/*
 * Job that runs one query-understanding request and reports the outcome to a ResultReceiver.
 * performExecute builds a SearchResultRequest from the stored credentials and logs and swallows
 * each listed network, TLS or parsing exception. It then sends result code 1 with the response
 * when errno is 0, or code 2 otherwise.
 */
package com.baidu.netdisk.ui.search.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class SearchResultJob extends BaseReportJob {

    public static final String TAG = "SearchResultJob";

    public String mUid;

    public String mBduss;

    public String mQuery;

    public ResultReceiver mReceiver;

    public SearchResultJob(final String bduss, final String uid, final ResultReceiver receiver,
                           final String query) {
        super(TAG);
        mUid = uid;
        mBduss = bduss;
        mQuery = query;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        // Stays null when the request throws, which later selects the failure code.
        SearchResultResponse response = null;
        try {
            SearchResultRequest request = new SearchResultRequest(mBduss, mUid);
            response = request.queryIntent(mQuery);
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
        // With no receiver the outcome is dropped, after the request has already run.
        if (mReceiver == null) {
            return;
        }

        final Bundle result = new Bundle();
        // Success needs both a parsed response and errno 0. For example, errno 0 sends code 1,
        // while an IOException leaves response null and sends code 2.
        if (response != null && response.errno == 0) {
            result.putSerializable("com.baidu.netdisk.RESULT", response);
            mReceiver.send(1, result);
        } else {
            // The failure bundle still carries the response, so receivers get null after an
            // exception but the full response after a non-zero errno.
            result.putSerializable("com.baidu.netdisk.RESULT", response);
            mReceiver.send(2, result);
        }
    }
}
