/*
 * Builds preview beans from transfer-task rows and links each to a cloud-file record when one
 * matches. The constructor queries params.uri with the given projection and sort and no selection,
 * keeping the cursor until destroy. loadItem reads columns by index, so the projection must put
 * the local path first, the value getTaskName checks second and the remote path third.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskImagePreviewBeanLoader extends FileImagePreviewBeanLoader {

    public static final String TAG = "TaskImagePreviewBeanLoader";

    public Cursor mCursor;

    public Uri mUri;

    public TaskImagePreviewBeanLoader(PreviewBeanLoaderParams params) {
        super(params.position);
        this.mUri = params.uri;
        this.mCursor = BaseApplication.getInstance().getContentResolver()
                .query(mUri, params.projection, null, null, params.sort);
    }

    @Override
    public boolean isCursorAvailable() {
        return false;
    }

    @Override
    public int getCount() {
        // A null query result counts as zero rows.
        if (mCursor != null) {
            return mCursor.getCount();
        }
        return 0;
    }

    @Override
    public int loadItem(int i, int itemLoaded, boolean b) {
        if (mCursor != null && mCursor.moveToPosition(i)) {
            String localPath = mCursor.getString(0);
            String path = mCursor.getString(1);
            String remoteUrl = mCursor.getString(2);

            // Rows whose local path is not an image are skipped and do not raise the returned
            // count.
            if (FileType.isImage(localPath)) {
                synchronized (list) {
                    ImageBean taskBean = loaderState.createFromPath(getTaskName(localPath, path), localPath);
                    KernelLog.d("recent_report", "remoteUrl : " + remoteUrl);
                    List<String> pathList = new ArrayList<>();
                    pathList.add(remoteUrl);
                    // Looks up the remote path in the cloud-file store. When a row comes back, its
                    // id, path and category (columns 0, 1, 2) fill a CloudFile set as the bean's
                    // mFile; otherwise mFile is not touched here.
                    Cursor abuhuCursor = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss())
                            .queryFileInfoByPaths(BaseApplication.mContext, pathList);
                    if (abuhuCursor != null && abuhuCursor.moveToPosition(0)) {
                        CloudFile cloudFile = new CloudFile();
                        cloudFile.path = abuhuCursor.getString(1);
                        cloudFile.category = abuhuCursor.getInt(2);
                        cloudFile.id = abuhuCursor.getLong(0);
                        taskBean.mFile = cloudFile;
                    }
                    if (abuhuCursor != null) {
                        abuhuCursor.close();
                    }
                    // b true inserts the bean at the front, false appends it.
                    if (b) {
                        list.add(0, taskBean);
                    } else {
                        list.add(taskBean);
                    }
                    itemLoaded++;
                }
            }
        }
        return itemLoaded;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mCursor != null) {
            mCursor.close();
        }
    }

    private String getTaskName(String path, String operFile) {
        String fileName = TransferUtil.getFileName(path);
        // Dots are stripped only when operFile is "3" and the name starts with a dot, and replace
        // removes every dot: .a.jpg becomes ajpg.
        if ("3".equals(operFile) && fileName.startsWith(".")) {
            return fileName.replace(".", "");
        }
        return fileName;

    }
}
