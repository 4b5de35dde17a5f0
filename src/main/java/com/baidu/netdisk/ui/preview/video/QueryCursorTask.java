/*
 * Looks up a transfer file's cloud record on a background task, stores its fsid on sourceInfo,
 * closes the cursor, and then opens the player through reportAndOpen on the main thread.
 * dispatchMediaSource creates it for type 2 and starts it with no execute arguments, so everything
 * it needs comes from the constructor. index, flag1 and flag2 are passed on as reportAndOpen's
 * currentIndex, isRealTime and enableReport.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台获取cursor
 */
public class QueryCursorTask extends CompatAsyncTask {

    private final BaseOpenMediaFileHelper helper;
    private final MediaSourceInfo sourceInfo;
    private final Context context;
    private final String path;
    private final int index;
    private final boolean flag1;
    private final boolean flag2;
    private final IVideoPluginInstallCallbacker callbacker;

    public QueryCursorTask(BaseOpenMediaFileHelper helper,
                           MediaSourceInfo sourceInfo, Context context,
                           String path, int index, boolean flag1, boolean flag2,
                           IVideoPluginInstallCallbacker callbacker) {
        this.helper = helper;
        this.sourceInfo = sourceInfo;
        this.context = context;
        this.path = path;
        this.index = index;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.callbacker = callbacker;
    }

    @Override
    public Object doInBackground(Object... params) {
        return loadCursorInBackground(params);
    }

    @Override
    public void onPostExecute(Object result) {
        onCursorLoaded((Cursor)result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onCancelled() {
    }

    public Cursor loadCursorInBackground(Object... params) {
        long beginTime = System.currentTimeMillis();
        Cursor cursor = null;

        try {
            // When localPath equals "3", the lookup goes by the server path derived from localUrl
            // through getDisplayNameFromPath; otherwise it queries the single queried path.
            if (TextUtils.equals(sourceInfo.localPath, "3")) {
                DebugLog.debug("recent_report", "transferType M3U8");

                cursor = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss()).
                        queryFileByServerPath(context, helper.getDisplayNameFromPath(context, sourceInfo.localUrl));
            } else {
                List<String> paths = new ArrayList<String>();
                paths.add(path);
                cursor = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss())
                        .queryFileInfoByPaths(context, paths);
            }
        } catch (Exception e) {
            // Any exception is logged and leaves the cursor null, and onCursorLoaded then opens
            // without an fsid.
            DebugLog.warn(BaseOpenMediaFileHelper.TAG, "loadInBackground", e);
        }

        long endTime = System.currentTimeMillis();
        DebugLog.warn(BaseOpenMediaFileHelper.TAG, "query time consuming:" + (endTime - beginTime));

        return cursor;
    }

    public void onCursorLoaded(Cursor cursor) {
        super.onPostExecute(cursor);

        // fsid is taken only when exactly one row came back, and the cursor is closed in every
        // case. The player is opened regardless, including when the cursor is null.
        if (cursor != null && cursor.getCount() == 1) {
            if (cursor.moveToPosition(0)) {
                // Column 0 of the single matching row is taken as the fsid.
                String fsid = cursor.getString(0);
                sourceInfo.fsid = fsid;
                cursor.close();
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // reportOnResume is always false on this path.
        helper.reportAndOpen(context, sourceInfo, index, flag1, flag2, false, callbacker);
    }
}
