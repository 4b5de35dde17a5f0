/*
 * Runs a move or copy of cloud files through the remote file API, after checking a configured
 * limit first. performExecute adds the local count from countSpecialFiles to the number of files
 * inside the folders being copied and compares the sum with album_config_max_dir_number (default
 * 500). If the sum is too high, it sends code 2 with an error bundle and does not start; otherwise
 * it hands over to the parent. doRemoteMoveCopy is the network step. The four database operation
 * builders return null, and needsRefresh returns true.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MoveCopyJob extends CopyMoveJob {

    public static final String TAG = "CopyJob";

    public MoveCopyJob(BasicParam param, ArrayList<MoveCopyFile> moveFiles, String destPath,
                       String callerUinfo, int moveCopyType) {
        // Subclasses can pass null for moveFiles and set mMoveFiles before performExecute runs.
        super(param, moveFiles, destPath, callerUinfo, moveCopyType, 5);
    }

    @Override
    public void performExecute() {
        CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(mBduss);
        int maxDirNumber = GlobalConfig.getInstance().getInt("album_config_max_dir_number", 500);
        int localFileCount = providerHelper.countSpecialFiles();
        DebugLog.d(TAG, "local count:" + localFileCount + " limit count:" + maxDirNumber);
        // The folder count is only queried once local files pass half the limit; with the default
        // 500, a count of 250 goes straight to the copy and 251 triggers the check.
        if (localFileCount > maxDirNumber / 2) {
            ArrayList<String> dirPaths = getDirPaths();
            // If nothing being copied is a folder, the limit check is skipped.
            if (!dirPaths.isEmpty()) {
                int copyFileCount = providerHelper.countFilesInFolders(mContext, dirPaths);
                DebugLog.d(TAG, " copy count:" + copyFileCount);
                // With the default limit, 300 local plus 250 being copied gives 550, which is over
                // 500, so the job stops before copying.
                if ((localFileCount + copyFileCount) > maxDirNumber) {
                    if (mResultReceiver != null) {
                        Bundle bundle = new Bundle();
                        // 0xfffffffe is the int -2.
                        bundle.putInt("com.baidu.netdisk.ERROR", 0xfffffffe);
                        mResultReceiver.send(2, bundle);
                    }
                    return;
                }
            }
        }
        super.performExecute();
    }

    /**
     * Collects the paths of entries whose isDir is true; a null or empty mMoveFiles gives an empty
     * list, never null.
     */
    private ArrayList<String> getDirPaths() {
        ArrayList<String> dirPaths = new ArrayList<String>();
        if (!CollectionUtils2.isEmpty(mMoveFiles)) {
            for (MoveCopyFile file : mMoveFiles) {
                if (file.isDir) {
                    dirPaths.add(file.path);
                }
            }
        }
        return dirPaths;
    }

    @Override
    public FileManagerResult doRemoteMoveCopy(List<MoveCopyFile> files, String newPath, int mode)
            throws RemoteException, IOException {
        // A new API object is built on every call from this job's mBduss and mUid.
        CloudFileApi fileApi = new CloudFileApi(mBduss, mUid);
        try {
            return fileApi.moveOrCopyFiles(files, newPath, mode);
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
        return null;
    }

    @Nullable
    @Override
    public ContentProviderOperation buildAlbumOperation(@NonNull Uri albumUri,
                                                        @NonNull MoveCopyFile file) {
        // Returns null for every file.
        return null;
    }

    @Override
    public ContentProviderOperation buildCloudFileOperation(CloudFileProviderHelper providerHelper,
                                                            String fileManagerError, String path) {
        return null;
    }

    @Override
    public ContentProviderOperation buildImageOperation(CloudFileProviderHelper providerHelper,
                                                        String fileManagerError, String path, boolean isFileDir) {
        return null;
    }

    @Override
    public ContentProviderOperation buildDeleteOperation(CloudFileProviderHelper providerHelper,
                                                         List<String> needDeletePaths) {
        return null;
    }

    @Override
    public boolean needsRefresh() {
        // Always true, whatever the outcome of the move or copy.
        return true;
    }
}
