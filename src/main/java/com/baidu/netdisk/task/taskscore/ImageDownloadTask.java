/*
 * Background image loader used by TaskFloatManager outside the main process. It downloads the
 * bitmap through the manager and puts it into the float view.
 */
package com.baidu.netdisk.task.taskscore;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;

public class ImageDownloadTask extends CompatAsyncTask<String, Void, Bitmap> {
    public final TaskFloatManager taskFloatManager;

    public ImageDownloadTask(TaskFloatManager taskFloatManager) {
        this.taskFloatManager = taskFloatManager;
    }

    @Override
    public Bitmap doInBackground(String... params) {
        // Only the first parameter is used, and showFloat passes exactly one URL.
        return taskFloatManager.downloadBitmap(params[0]);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // downloadBitmap returns null on any failure or non-200 status, so the close button stays
        // hidden.
        if (bitmap != null) {
            // This reads the manager's current float view, not the one that existed when the task
            // started.
            taskFloatManager.getFloatView().getImageView().setImageBitmap(bitmap);
            taskFloatManager.getFloatView().getCloseView().setVisibility(View.VISIBLE);
        }
    }
}
