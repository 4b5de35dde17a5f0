/*
 * Copies a list of cloud files into a destination on a specific device by reusing the move/copy
 * flow of the parent job. The only override sends a single "copy" request through CloudFileApi,
 * with the device id given to the constructor. It authenticates with credential fields inherited
 * from the parent.
 */
package com.baidu.netdisk.cloudfile.service;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Fixes the operation to copy and adds a device id to the parent job's state.
 */
public class CopyCustomizeFileJob extends MoveCopyJob {

    public static final String TAG = "CopyXPanCustomizeFileJob";
    public static final String OPERATION_COPY = "copy";
    public String mDeviceId;

    public CopyCustomizeFileJob( BasicParam basicParam, ArrayList<MoveCopyFile > localSourceFile,
                      String opertionType, String dest, int udupType, String deviceId) {
        super(basicParam, localSourceFile, opertionType, dest, udupType);
        mDeviceId = deviceId;
    }

    @Override
    public FileManagerResult doRemoteMoveCopy(final List<MoveCopyFile> localSourceFile, final String dest, int udupType)
            throws RemoteException, IOException {
        try {
            // A new API client is built on every call from the inherited credentials, and
            // mDeviceId decides which device the copy targets.
            return new CloudFileApi(mBduss, mUid).manageFiles(mDeviceId, OPERATION_COPY, localSourceFile, dest,
                    udupType);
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
        // Reached only when a key-store, TLS setup or JSON exception was caught and logged;
        // RemoteException and IOException are not caught here and go to the caller.
        return null;
    }
}
