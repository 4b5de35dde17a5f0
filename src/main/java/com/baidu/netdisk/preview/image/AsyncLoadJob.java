/*
 * Performs the loader's first fill on a background job. It loads items toward index 0 from
 * startPosition, then from startPosition + 1 up to getCount(), and reports the result to the
 * listener. It then marks the loader initialised, the same steps init() runs on the calling
 * thread.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.ThreadJob;

public class AsyncLoadJob extends ThreadJob {
    public final FileImagePreviewBeanLoader loader;
    public final AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener listener;
    public final int position;

    public AsyncLoadJob(FileImagePreviewBeanLoader loader, String jobName,
                        AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener listener, int position) {
        super(jobName);
        this.loader = loader;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void performExecute() {
        int latestIndex = loader.loadForward(loader.startPosition, 0);
        loader.loadBackward(loader.startPosition + 1, loader.getCount());
        DebugLog.d("FileImagePreviewBeanLoader", "forwardPosition = " + loader.forwardPosition +
                " backwardPosition " + loader.backwardPosition);
        loader.notifyLoadSuccess(listener, position, latestIndex - 1, loader.list);
        // Set only after the listener is notified; until then load() ignores every position except
        // -1.
        loader.isInited = true;
    }
}
