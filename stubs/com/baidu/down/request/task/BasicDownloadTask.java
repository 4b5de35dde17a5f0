/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.task;

import android.content.Context;

import com.baidu.down.common.DownloadRequest;

/** A plain single-source download. */
public class BasicDownloadTask extends DownloadTask {
    public BasicDownloadTask(Context context, DownloadRequest request) {
        super(context, request);
    }
}
