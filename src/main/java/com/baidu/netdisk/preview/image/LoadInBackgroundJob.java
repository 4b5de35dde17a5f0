/*
 * Queries the cursor for a delayed loader's params in the background. When a cursor comes back, it
 * wraps it and hands it to the loader's setRawFileList. A null result leaves the loader working
 * from its file list.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.statistics.ThreadJob;

public class LoadInBackgroundJob extends ThreadJob {

    private final BaseDelayLoadImagePreviewBeanLoader owner;

    private final PreviewBeanLoaderParams params;

    public LoadInBackgroundJob(final BaseDelayLoadImagePreviewBeanLoader owner, final String name,
                               final PreviewBeanLoaderParams params) {
        super(name);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void performExecute() throws Exception {
        final Cursor cursor = owner.queryCursor(params);
        if (cursor != null) {
            owner.setRawFileList(owner.wrapCursor(cursor));
        }
    }
}
