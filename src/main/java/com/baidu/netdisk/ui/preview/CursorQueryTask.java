/*
 * Queries one content URI with the cloud-file projection, wraps the cursor so rows become
 * CloudFile objects, and passes the first row to OpenFileHelper.openFile.
 * OpenFileHelper.queryAndOpenFile creates and executes this task.
 */
package com.baidu.netdisk.ui.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;

public class CursorQueryTask extends CompatAsyncTask<Void, Void, CreatorCursorWrapper<CloudFile>> {
    private final OpenFileHelper openFileHelper;
    private final Context context;
    private final Uri uri;

    public CursorQueryTask(OpenFileHelper openFileHelper, Context context, Uri uri) {
        this.openFileHelper = openFileHelper;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public CreatorCursorWrapper<CloudFile> doInBackground(Void... params) {
        // The cursor is not closed here; it travels inside the wrapper to onPostExecute, which
        // closes it.
        @SuppressLint("Recycle") Cursor cursor = context.getContentResolver().query(uri,
                CloudFileContract.Query.PROJECTION, null, null, null);
        return new CreatorCursorWrapper<CloudFile>(cursor, CloudFile.FACTORY);
    }

    @Override
    public void onPostExecute(CreatorCursorWrapper<CloudFile> result) {
        super.onPostExecute(result);
        // An empty result makes moveToFirst false, so nothing opens, but the wrapper is still
        // closed below.
        if (result != null && result.moveToFirst()) {
            openFileHelper.openFile(result.createItem(), context);
        }
        if (result != null) {
            result.close();
        }
    }
}
