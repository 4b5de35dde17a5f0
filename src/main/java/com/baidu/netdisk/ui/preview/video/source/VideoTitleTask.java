/*
 * Loads the video title in the background from the CloudFile that NormalVideoSource.getFileWrapper
 * returns for the context. The title is written into mTitle and then passed to the callback's
 * onVideoTitleLoaded in onPostExecute.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;

/**
 * 获取视频文件标题
 *
 */
public class VideoTitleTask extends CompatAsyncTask<Void, Void, String> {
    // 回调，通知加载完毕
    private final IVideoAsynTaskFinishCallbacker callbacker;
    private final NormalVideoSource normalVideoSource;
    private final Context context;

    public VideoTitleTask(NormalVideoSource normalVideoSource, Context context, IVideoAsynTaskFinishCallbacker callbacker) {
        this.normalVideoSource = normalVideoSource;
        this.context = context;
        this.callbacker = callbacker;
    }

    @Override
    public String doInBackground(Void... params) {
        // 先从数据库读取
        CloudFile fileWrapper = normalVideoSource.getFileWrapper(context);
        // With no CloudFile, mTitle keeps whatever value it already had, possibly null, and that
        // value is returned.
        if (fileWrapper != null) {
            normalVideoSource.mTitle = fileWrapper.getFileName();
        }
        DebugLog.d("NormalVideoSource", "getVideoTitle RF_DBG onLoadDB  FILE_NAME:" + normalVideoSource.mTitle);
        // The returned value and the source's mTitle are the same, so the callback and later
        // readers of the source agree.
        return normalVideoSource.mTitle;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callbacker != null) {
            callbacker.onVideoTitleLoaded(result);
        }
    }
}
