/*
 * Moves remote files through the shared CopyMoveJob flow and supplies the move-specific pieces:
 * the operations that update the local cloud file, image and album tables, and the server call.
 * The superclass is given 0 as its last argument, and destPath is passed on to the server request.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MoveJob extends CopyMoveJob {

    public static final String TAG = "MoveJob";
    /**
     * Optional path sent with the move request; it may be null.
     */
    @Nullable
    public String destPath;

    public MoveJob(BasicParam basicParam, ArrayList<MoveCopyFile> remoteFiles, String bduss, String authuid,
                   int category, @Nullable String destPath) {
        super(basicParam, remoteFiles, bduss, authuid, category, 0);
        this.destPath = destPath;
    }

    /**
     * Local file rows are updated by the helper's move operation for the source path and fsId.
     */
    @Override
    public ContentProviderOperation buildCloudFileOperation(CloudFileProviderHelper cloudFileHelper,
                                                               String sourcePath, String fsId) {
        return cloudFileHelper.buildMoveFileOperation(sourcePath, fsId);
    }

    @Override
    public ContentProviderOperation buildImageOperation(CloudFileProviderHelper cloudFileHelper,
                                                           String sourcePath, String fsId, boolean isFormerTarget) {
        // isFormerTarget is the file's isDir and fsId the target folder. A folder has the image
        // entries under it moved, an image or video its own entry; other files get none (null).
        if (isFormerTarget) {
            return cloudFileHelper.buildUpdateParentOperation(sourcePath, fsId);
        } else if (FileType.isImage(FileUtils2.getFileName(sourcePath))
                || FileType.isVideo(FileUtils2.getFileName(sourcePath))) {
            return cloudFileHelper.buildMoveImageOperation(sourcePath, fsId);
        }
        return null;
    }

    /**
     * Deletion goes through the helper's by-paths operation with the given list.
     */
    @Override
    public ContentProviderOperation buildDeleteOperation(CloudFileProviderHelper cloudFileHelper, List<String> fsIds) {
        return cloudFileHelper.buildDeleteByPathsOperation(fsIds);
    }

    /**
     * Album rows keep their file name but take the target folder. Example: "/a/b.jpg" moved to
     * targetDir "/c" gets server_path "/c/b.jpg" and parent_path "/c". Rows are matched on the old
     * path, ignoring case.
     */
    @Nullable
    @Override
    public ContentProviderOperation buildAlbumOperation(@NonNull Uri contentUri, @NonNull MoveCopyFile file) {
        String oldPath = file.path;
        String newPath = targetDir + FileUtils2.SEPARATOR + FileUtils2.getFileName(oldPath);

        final String itemPath = FileUtils2.getParentPath(newPath);
        return ContentProviderOperation.newUpdate(contentUri)
                .withValue("parent_path", itemPath)
                .withValue("server_path", newPath)
                .withSelection("server_path=? COLLATE NOCASE", new String[]{file.path})
                .build();
    }

    /**
     * A new CloudFileApi is built for each call. Crypto and JSON failures are logged and give
     * null, while remote and I/O exceptions reach the caller.
     */
    @Override
    public FileManagerResult doRemoteMoveCopy(List<MoveCopyFile> copyFileList, String targetDir, int opType)
            throws com.baidu.netdisk.network.exception.RemoteException, IOException {
        FileManagerResult result = null;
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
            result = cloudFileApi.moveCopyFiles(copyFileList, targetDir, opType, destPath);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
            return null;
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
            return null;
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
            return null;
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
            return null;
        }
        return result;
    }

    /**
     * A move reports that no refresh is needed.
     */
    @Override
    public boolean needsRefresh() {
        return false;
    }

}
