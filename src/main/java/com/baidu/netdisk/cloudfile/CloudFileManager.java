/*
 * Preloads up to ten children of the cloud root directory into a static cursor cache and forwards
 * file list requests to the service helper. run, which startFillRootFileListCache starts on a
 * ThreadJob, queries the content resolver in the current sort order and stores the new cursor in
 * the cache. takeRootFileListCache hands that cursor out once and then clears the cache. Both
 * sides lock on the class object, so every instance shares one cache.
 */
package com.baidu.netdisk.cloudfile;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.ThreadJob;

public class CloudFileManager implements Runnable {

    public static final String TAG = "CloudFileManager";

    /**
     * Guarded by the CloudFileManager.class lock. Whoever takes the cursor owns it and must close
     * it.
     */
    public static CreatorCursorWrapper<CloudFile> rootFileListCache = null;

    public Context mContext;

    public CloudFileManager(Context context) {
        mContext = context;
    }

    /**
     * start to fill root file list cache in background
     */
    public void startFillRootFileListCache() {
        new ThreadJob("fillRootFileListCache") {
            @Override
            public void performExecute() throws Exception {
                DebugLog.i(TAG, "fillRootFileListCache run");
                CloudFileManager.this.run();
            }
        }.start();
    }

    /**
     * Request the meta info of all the files according to the file's relative
     * path.
     *
     * @param path     the given path, it's relative path.
     * @param receiver the receiver of request to return the result.
     */
    public void requestFileList(String path, ResultReceiver receiver) {
        // Without a login or a context the request is not sent; a non-null receiver gets result
        // code 2 with an empty bundle instead.
        if (AccountUtils.getInstance().isLogin() && mContext != null) {
            CloudFileServiceHelper.requestFileMetaById(mContext, receiver, path);
        } else if (receiver != null) {
            receiver.send(2, Bundle.EMPTY);
        }
    }

    /**
     * get root file list cache data. it's Thread safe.
     *
     * @return the cached cursor, or null if there is none; the cache is cleared afterwards
     */
    public CreatorCursorWrapper<CloudFile> takeRootFileListCache() {
        CreatorCursorWrapper<CloudFile> result;
        synchronized (CloudFileManager.class) {
            try {
                // A closed cursor is dropped rather than returned, and if isClosed itself throws,
                // the cache is dropped as well.
                if (rootFileListCache != null && rootFileListCache.isClosed()) {
                    rootFileListCache = null;
                    DebugLog.d(TAG, "sCache in null or closed");
                }
            } catch (Exception e) {
                rootFileListCache = null;
                DebugLog.w(TAG, "getRootFileListCache", e);
            }
            // Reading and clearing the cache in one locked block gives each cursor to at most one
            // caller. A second call returns null until run fills the cache again.
            result = rootFileListCache;
            rootFileListCache = null;
        }
        return result;
    }

    @Override
    public void run() {
        // Lowers the priority of whichever thread runs this: the ThreadJob's when started in the
        // background, or the caller's own on a direct call.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        if (!AccountUtils.getInstance().isLogin() || mContext == null) {
            return;
        }

        Uri uri = CloudFileContract.Files.getDirectoryChildrenUri("/", AccountUtils.getInstance().getBduss());
        // The limit rides on the sort order string, so a sort rule R becomes "R LIMIT 10" and at
        // most ten rows are loaded.
        String sortOrder = new SortConfig().getCurrentSortRule() + " LIMIT " + 10;

        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri,
                    CloudFileContract.Query.PROJECTION, null, null, sortOrder);
            synchronized (CloudFileManager.class) {
                // With a null or closed cursor the existing cache is left as it was.
                if (cursor == null || cursor.isClosed()) {
                    return;
                }

                DebugLog.d(TAG, "count:" + cursor.getCount());
                // An earlier cursor that was never taken is closed before it is replaced, so it
                // does not leak.
                if (CloudFileManager.rootFileListCache != null) {
                    CloudFileManager.rootFileListCache.close();
                }
                CloudFileManager.rootFileListCache = new CreatorCursorWrapper<CloudFile>(cursor, CloudFile.FACTORY);
            }
        } catch (Exception e) {
            DebugLog.w(TAG, "run", e);
            // The new cursor is closed here because it never reached the cache when the query, the
            // old cursor's close or the wrapping threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
