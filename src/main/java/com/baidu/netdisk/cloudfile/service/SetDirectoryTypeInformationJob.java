/*
 * Changes the type of a single directory on the server, records it locally, and reports code 1 or
 * 2 to the ResultReceiver. performExecute first rejects a null attribute and, for non-zero types,
 * an account whose special directory count has reached the configured limit; each of these sends
 * an error code in the bundle. Types 0 and 1 go through setDirectoryProperty with the directory's
 * fid. Types 2 and 3 send the whole attribute through setDirectoryAttribute, then insert travel or
 * baby details through CloudFileProviderHelper. The API client and helper are built once in the
 * constructor for the same account.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

/**
 * 设置文件夹类型信息
 */
public class SetDirectoryTypeInformationJob extends BaseReportJob {

    public static final String TAG = "SetDirectoryTypeInformationJob";

    public String mBduss;
    public String mUid;
    public ResultReceiver mResultReceiver;
    public DirectoryAttribute mDirectoryAttribute;
    public CloudFileProviderHelper mCloudFileProviderHelper;
    public CloudFileApi mCloudFileIo;
    public Context mContext;

    /**
     * Values put under the error key of the failure bundle: -2 when the directory limit is
     * reached, -1 when no attribute was given.
     */
    public static final int ALBUM_NUMBER_OVERFLOW = -2;
    public static final int NULL_DIRECTORY_ERROR = -1;
    public static final int SERVER_ERROR = 1;

    /**
     * Account, context and receiver come from param. The attribute may be null, which
     * performExecute reports as NULL_DIRECTORY_ERROR.
     */
    public SetDirectoryTypeInformationJob(BasicParam param, DirectoryAttribute directoryAttribute) {
        super("SetDirectoryTypeInformationJob");
        this.mBduss = param.mBduss;
        this.mContext = param.getContext();
        this.mResultReceiver = param.mResultReceiver;
        this.mUid = param.mUid;
        this.mDirectoryAttribute = directoryAttribute;
        mCloudFileIo = new CloudFileApi(mBduss, mUid);
        this.mCloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
    }

    @Override
    public void performExecute() {
        // This bundle serves only the two early failures; later results send Bundle.EMPTY instead.
        Bundle bundle = new Bundle();
        if (null == mDirectoryAttribute) {
            bundle.putInt("com.baidu.netdisk.ERROR", NULL_DIRECTORY_ERROR);
            mResultReceiver.send(2, bundle);
            return;
        }

        if (isOverMaxDirNumber()) {
            bundle.putInt("com.baidu.netdisk.ERROR", ALBUM_NUMBER_OVERFLOW);
            mResultReceiver.send(2, bundle);
            return;
        }

        try {
            boolean isSuccess = false;
            // Types 0 and 1 only change the property flag, 3 goes to the baby path and 2 to the
            // travel path. Any other type leaves isSuccess false and reports code 2 without
            // calling the server.
            switch (mDirectoryAttribute.type) {
                case 0:
                case 1:
                    isSuccess = changeDirectoryType(mDirectoryAttribute.type);
                    break;

                case 3:
                    isSuccess = changeBabyType();
                    break;
                case 2:
                    isSuccess = changeTravelType();
                    break;
                default:
                    break;
            }

            if (isSuccess) {
                mResultReceiver.send(1, Bundle.EMPTY);
            } else {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.d(TAG, "error=" + e.getMessage());
            ServiceErrorHandler.handleRemoteException(e, mResultReceiver);
        } catch (IOException e) {
            DebugLog.d(TAG, "error=" + e.getMessage());
            ServiceErrorHandler.handleIOException(e, mResultReceiver);
        }
    }

    private boolean isOverMaxDirNumber() {
        // Type 0 skips the count entirely, so it is never rejected by the limit.
        if (mDirectoryAttribute.type == 0) {
            return false;
        }
        // The limit comes from GlobalConfig with 500 as default. It is read once for this log and
        // again for the check.
        DebugLog.d(TAG, "max dir number="
                + GlobalConfig.getInstance().getInt("album_config_max_dir_number", 500));
        int albumNum = mCloudFileProviderHelper.countSpecialFiles();
        // The comparison is greater or equal. With the default limit of 500, a count of exactly
        // 500 is rejected.
        if (albumNum >= GlobalConfig.getInstance().getInt("album_config_max_dir_number", 500)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a one-element fid set. The local row is written only after the server reports success,
     * and the local write does not change the returned value.
     */
    private boolean changeDirectoryType(int targetType) throws IOException, RemoteException {
        DebugLog.d(TAG, "change directory type :" + mDirectoryAttribute.type);
        try {
            Set<String> fids = new HashSet<String>(1);
            fids.add(String.valueOf(mDirectoryAttribute.fileId));
            boolean isSuccess = mCloudFileIo.setDirectoryProperty(fids, targetType);
            if (isSuccess) {
                saveTypeToDatabase();
            }
            return isSuccess;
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
        return false;
    }

    private void saveTypeToDatabase() {
        DebugLog.d(TAG, "save type to database:" + mDirectoryAttribute.type);
        CloudFileProviderHelper propertyHelper = new CloudFileProviderHelper(mBduss);
        // The returned index is only logged.
        int index = propertyHelper.addFilePropertyByFsId(mContext, mDirectoryAttribute.fileId, mDirectoryAttribute.type);
        DebugLog.d(TAG, "index=" + index);
    }

    /**
     * The value of setDirectoryAttribute is not checked. True needs only that no exception was
     * thrown and that the attribute is a BabyDirectoryAttribute; for any other class the server
     * call is still made but false is returned.
     */
    private boolean changeBabyType() throws IOException, RemoteException {
        DebugLog.d(TAG, "change Baby type :" + mDirectoryAttribute.type);
        try {
            mCloudFileIo.setDirectoryAttribute(mDirectoryAttribute);
            if (mDirectoryAttribute instanceof BabyDirectoryAttribute) {
                saveBabyAttribute((BabyDirectoryAttribute) mDirectoryAttribute);
                return true;
            }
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
        return false;
    }

    /**
     * Same flow as changeBabyType, but requires a TravelDirectoryAttribute and stores travel
     * details.
     */
    private boolean changeTravelType() throws IOException, RemoteException {
        DebugLog.d(TAG, "change travel type :" + mDirectoryAttribute.type);
        try {
            mCloudFileIo.setDirectoryAttribute(mDirectoryAttribute);
            if (mDirectoryAttribute instanceof TravelDirectoryAttribute) {
                saveTravelAttribute((TravelDirectoryAttribute) mDirectoryAttribute);
                return true;
            }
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
        return false;
    }

    /**
     * Local insert errors are only logged, so the caller still returns true after the server call
     * went through.
     */
    private void saveTravelAttribute(TravelDirectoryAttribute attribute) throws RemoteException {
        try {
            mCloudFileProviderHelper.insertTravelDirectory(mContext, attribute);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "", e);
        }
    }

    private void saveBabyAttribute(BabyDirectoryAttribute attribute) throws RemoteException {
        try {
            mCloudFileProviderHelper.insertBabyDirectory(mContext, attribute);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "", e);
        }
    }
}
