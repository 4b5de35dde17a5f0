/*
 * Fetches the attribute of one remote directory, chosen by the fs id passed at construction,
 * stores it in the local cloud-file provider, and reports its type through the optional
 * ResultReceiver. performExecute drives the flow. fetchDirectoryAttribute calls CloudFileApi with
 * the stored bduss and uid, then saveDirectoryAttribute writes the result through a
 * CloudFileProviderHelper built on the same bduss. Code 1 with the type signals success, code 2
 * signals a missing or unsaved attribute, and network RemoteException or IOException go to
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetDirectoryTypeJob extends BaseReportJob {
    public static final String TAG = "GetDirectoryTypeInformationJob";
    public String mBduss;
    public Context mContext;
    public ResultReceiver mResultReceiver;
    public long fsId;
    public String mUid;

    /**
     * Takes the session and reporting fields from the BasicParam; the receiver may be null, which
     * performExecute checks before each send.
     */
    public GetDirectoryTypeJob(BasicParam param, long fsId) {
        super(TAG);
        this.mBduss = param.mBduss;
        this.mContext = param.getContext();
        this.mResultReceiver = param.mResultReceiver;
        this.mUid = param.mUid;
        this.fsId = fsId;
    }

    @Override
    public void performExecute() {
        DebugLog.d(TAG, "fsid= " + fsId);
        Bundle bundle = new Bundle();
        try {
            DirectoryAttribute directoryAttribute = fetchDirectoryAttribute();
            // Both steps must succeed for code 1. A null attribute, from any swallowed key or JSON
            // error, or a failed provider write falls through to code 2 with an empty bundle.
            // Saving still runs when no receiver is attached.
            if (directoryAttribute != null && saveDirectoryAttribute(directoryAttribute)) {
                if (mResultReceiver != null) {
                    bundle.putInt("com.baidu.netdisk.RESULT", directoryAttribute.type);
                    mResultReceiver.send(1, bundle);
                }
            } else {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException remoteException) {
            DebugLog.d(TAG, "error=" + remoteException.getMessage());
            // Only the network-layer RemoteException from the fetch reaches here; the
            // android.os.RemoteException raised while saving is caught inside
            // saveDirectoryAttribute.
            ServiceErrorHandler.handleRemoteException(remoteException, mResultReceiver);
        } catch (IOException ioexception) {
            DebugLog.d(TAG, "error=" + ioexception.getMessage());
            ServiceErrorHandler.handleIoException(ioexception, mResultReceiver);
        }
    }

    private boolean saveDirectoryAttribute(@NonNull DirectoryAttribute dirAttr) {
        try {
            CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
            // Baby and travel attributes each get their own insert with the full typed object; any
            // other attribute stores only its fileId and type as a file property.
            if (dirAttr instanceof BabyDirectoryAttribute) {
                BabyDirectoryAttribute babyDirectoryAttribute = (BabyDirectoryAttribute) dirAttr;
                helper.insertBabyDirectory(BaseApplication.getInstance(), babyDirectoryAttribute);
            } else if (dirAttr instanceof TravelDirectoryAttribute) {
                TravelDirectoryAttribute travelDirectoryAttribute = (TravelDirectoryAttribute) dirAttr;
                helper.insertTravelDirectory(BaseApplication.getInstance(), travelDirectoryAttribute);
            } else {
                helper.addFilePropertyByFsId(BaseApplication.getInstance(), dirAttr.fileId, dirAttr.type);
            }
        } catch (android.os.RemoteException remoteException) {
            DebugLog.d(TAG, "remote exception: " + remoteException.getMessage());
            return false;
        } catch (OperationApplicationException opException) {
            DebugLog.d(TAG, "operation exception: " + opException.getMessage());
            return false;
        }
        return true;
    }

    private DirectoryAttribute fetchDirectoryAttribute()
            throws RemoteException, IOException {
        CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
        DirectoryAttribute dirAttribute = null;
        // SSL key setup and JSON parse failures are logged and leave dirAttribute null instead of
        // being thrown, so only RemoteException and IOException leave this method.
        try {
            dirAttribute = cloudFileApi.getDirectoryAttribute(fsId);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return dirAttribute;
    }

}
