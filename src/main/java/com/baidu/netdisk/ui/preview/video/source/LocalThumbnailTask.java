/*
 * Checks whether a video file exists at the path passed to execute. If it does, the file's time
 * and size are recorded on the shared source and a full-screen thumbnail is built with
 * ThumbnailUtils. The raw CompatAsyncTask is bridged: doInBackground casts its arguments to
 * String[], and onPostExecute(Object) forwards to the Bitmap overload. That overload stores the
 * thumbnail in mThumb and uses localFileFound to choose between passing mOfflineOriginalPath to
 * the callback or showing a toast and passing "".
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.util.ToastHelper;

import java.io.File;

/**
 * @description: 加载缩略图
 */
public class LocalThumbnailTask extends CompatAsyncTask {
    // 如果本地文件存在，设为true,然后在回调，做提示
    public boolean localFileFound = false;
    // 回调，通知加载完毕
    private final IVideoAsynTaskFinishCallbacker callbacker;
    private final Context context;
    private final NormalVideoSource normalVideoSource;

    public LocalThumbnailTask(NormalVideoSource normalVideoSource, IVideoAsynTaskFinishCallbacker callbacker, Context context) {
        this.normalVideoSource = normalVideoSource;
        this.callbacker = callbacker;
        this.context = context;
    }

    /**
     * 加载缩略图
     *
     */
    public Bitmap loadVideoThumbnail(String... params) {
        // Only params[0] is read; calling with no arguments throws ArrayIndexOutOfBoundsException.
        File file = new File(params[0]);
        if (file.exists()) {
            DebugLog.d("NormalVideoSource", "本地视频文件存在，则本地播放");
            normalVideoSource.mCTime = file.lastModified();
            normalVideoSource.mSize = file.length();
            localFileFound = true;
            // createVideoThumbnail can return null for an undecodable file, but localFileFound is
            // already true, so the callback still receives the path.
            return ThumbnailUtils.createVideoThumbnail(params[0], MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        }
        return null;
    }

    @Override
    public Object doInBackground(Object[] args) {
        // The execute arguments must arrive as a String[] at runtime, or this cast throws
        // ClassCastException.
        return loadVideoThumbnail((String[]) args);
    }

    @Override
    public void onPostExecute(Object result) {
        // Forwards to the Bitmap overload; a null result stays null.
        onPostExecute((Bitmap) result);
    }

    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        DebugLog.d("NormalVideoSource", "bitmap:" + bitmap);
        // Assigned even when null, which replaces any earlier thumbnail.
        normalVideoSource.mThumb = bitmap;
        if (localFileFound) {
            if (callbacker != null) {
                callbacker.onOfflinePathLoaded(normalVideoSource.mOfflineOriginalPath);
            }
        } else {
            // The message is formatted with mOfflineOriginalPath; context must be non-null here
            // even when callbacker is null.
            ToastHelper.showAppTextToast(context.getApplicationContext().getString(R.string.video_no_local_use_remote_to_play, normalVideoSource.mOfflineOriginalPath));
            if (callbacker != null) {
                callbacker.onOfflinePathLoaded("");
            }
        }
    }
}
