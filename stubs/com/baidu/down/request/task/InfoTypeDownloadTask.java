/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.task;

import android.content.Context;

import com.baidu.down.common.DownloadRequest;
import com.baidu.down.common.DownConstants;

import java.io.File;

/** A download of one of the configured info types; a stopped one leaves no partial file. */
public class InfoTypeDownloadTask extends DownloadTask {
    public InfoTypeDownloadTask(Context context, DownloadRequest request) {
        super(context, request);
    }

    public void onRemoved(int status) {
        if (status != DownConstants.STATUS_FINISHED && mFilePath != null) {
            new File(mFilePath).delete();
        }
    }
}
