/*
 * Requests a popup list for the user given by bduss and uid, and reports the outcome to an
 * optional ResultReceiver. performExecute calls fetchPopupList, which builds a PopupListRequest
 * and turns key, algorithm and JSON exceptions into a null result. On null, performExecute sends
 * code 2 with an empty bundle. Otherwise it sends code 1 with the response in a bundle.
 * IOException and RemoteException are passed to ServiceErrorHandler along with the same receiver.
 */
package com.baidu.netdisk.operation.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.operation.io.PopupListRequest;
import com.baidu.netdisk.operation.io.PopupListResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetPopupListJob extends BaseReportJob {
    public static final String TAG = "GetPopupListJob";
    /**
     * May be null, so every send on it is guarded and results are dropped when it is absent.
     */
    public ResultReceiver mReceiver;
    public String mBduss;
    public String mUid;

    public GetPopupListJob(final @Nullable ResultReceiver receiver, final @NonNull String bduss, final @NonNull String uid) {
        super(TAG);

        mUid = uid;
        mBduss = bduss;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            final PopupListResponse response = fetchPopupList();

            // This log runs before the null check, so it also appears when fetchPopupList returned
            // null.
            KernelLog.d(TAG, "get activity popup list success");

            if (response == null) {
                if (null != mReceiver) {
                    // Code 2 with Bundle.EMPTY tells the caller that no usable response was
                    // produced.
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            if (null != mReceiver) {
                final Bundle data = new Bundle();
                // Callers read the response back under this key; putParcelable requires
                // PopupListResponse to be Parcelable.
                data.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(1, data);
            }
        } catch (IOException exception) {
            ServiceErrorHandler.handleIOException(exception, mReceiver);
        } catch (RemoteException exception) {
            ServiceErrorHandler.handleRemoteException(exception, mReceiver);
        }
    }

    /**
     * Returns null instead of throwing for the five checked exceptions caught below, logging only
     * their messages; IOException and RemoteException propagate to performExecute.
     */
    private PopupListResponse fetchPopupList() throws IOException, RemoteException {
        try {
            final PopupListRequest mRequest = new PopupListRequest(mBduss, mUid);

            return mRequest.fetchPopupList();
        } catch (KeyStoreException e) {
            KernelLog.d(TAG, e.getMessage());
            return null;
        } catch (KeyManagementException e) {
            KernelLog.d(TAG, e.getMessage());
            return null;
        } catch (UnrecoverableKeyException e) {
            KernelLog.d(TAG, e.getMessage());
            return null;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.d(TAG, e.getMessage());
            return null;
        } catch (JSONException e) {
            KernelLog.d(TAG, e.getMessage());
            return null;
        }
    }
}
