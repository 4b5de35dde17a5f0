/*
 * Builds image preview beans first from an in-memory list of cloud files, then switches to a
 * cursor that arrives later from a background job. The constructor leaves the cursor null, so
 * canLoadMore is true and init fills the bean list from cloudFiles. Each file is paired with a
 * local download path, looked up by its server path. applyParams starts a LoadInBackgroundJob,
 * which passes the queried cursor to setRawFileList. Once a cursor is set, init defers to the
 * cursor-based parent instead.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.component.caller.DownloadTaskCaller;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 继承{@link FileImagePreviewBeanLoader2}，先从文件列表初始化，再在后台加载cursor
 */
public class BaseDelayLoadImagePreviewBeanLoader extends FileImagePreviewBeanLoader2 {

    public static final String TAG = "BaseDelayLoadImagePreviewBeanLoader";

    public ArrayList<CloudFile> cloudFiles;

    /**
     * Passing a null cursor keeps canLoadMore true until setRawFileList supplies one.
     */
    public BaseDelayLoadImagePreviewBeanLoader(int pos, ArrayList<CloudFile> files) {
        // position赋值给FileImagePreviewBeanLoader2
        super((CreatorCursorWrapper)null, pos);
        this.cloudFiles = files;
    }

    @Override
    public void applyParams(final PreviewBeanLoaderParams params) {
        // A destroyed loader starts no job, so no cursor is queried that nothing would close.
        if (mIsDestroyed) {
            return;
        }
        final LoadInBackgroundJob job = new LoadInBackgroundJob(this, "LoadInBackgroundRunnable", params);
        job.start();
    }

    @Override
    public boolean canLoadMore() {
        // cursor为null，可以loadmore
        return cursor == null;
    }

    /**
     * Any earlier cursor is closed before being replaced, so only one cursor is held at a time.
     */
    public void setRawFileList(CreatorCursorWrapper<CloudFile> cursor) {
        DebugLog.d(TAG, "setRawFileList");
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = cursor;
        // 在后台线程调用，destroy可能已经执行，因此再检查一次mIsDestroyed并关闭cursor
        if (mIsDestroyed && this.cursor != null) {
            this.cursor.close();
            DebugLog.d(TAG, "setRawFileList destroyed");
        } else {
            clearPlaceholders();
        }
    }

    /**
     * 获取文件path的映射
     * @return 返回键值对，key为server_path，value为local_path
     */
    private HashMap<String, String> getPathMap() {
        // A null or empty download cursor yields an empty map. With duplicate server paths, the
        // last row's local path wins.
        HashMap<String, String> serverPathLocalPathMap = new HashMap<>();
        Cursor cursor = DownloadTaskCaller.getDownloadFilesCursorByCloudFileList(cloudFiles);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                String serverPath = cursor.getString(cursor.getColumnIndex("server_path"));
                serverPathLocalPathMap.put(serverPath, localPath);
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not it had rows.
        if (cursor != null) {
            cursor.close();
        }
        DebugLog.d(TAG, "getPathMap " + serverPathLocalPathMap);
        return serverPathLocalPathMap;
    }

    @Override
    public int init() {
        if (canLoadMore()) {
            return initList();
        } else {
            return super.init();
        }
    }

    /**
     * 从list初始化数据
     * @return 初始化的数量
     */
    public int initList() {
        // An empty list returns 0 before querying downloads, and isInited stays unset.
        if (cloudFiles.size() == 0) {
            return 0;
        }
        final HashMap<String, String> serverPathLocalPathMap = getPathMap(); // 获取server_path到local_path映射map
        for (int i = 0; i < cloudFiles.size(); i++) {
            ImageBean bean = loaderState.createWithLocalMap(cloudFiles.get(i), serverPathLocalPathMap);
            list.add(bean);
        }
        serverPathLocalPathMap.clear();
        DebugLog.d(TAG, "forwardPosition = " + forwardPosition + " backwardPosition " + backwardPosition);
        isInited = true;
        // For example, with startPosition 3 and forwardPosition 0, this returns 3.
        return startPosition - forwardPosition;
    }

    public static BaseDelayLoadImagePreviewBeanLoader create(final int position,
                                                             ArrayList<CloudFile> files) {
        return new BaseDelayLoadImagePreviewBeanLoader(position, files);
    }
}
