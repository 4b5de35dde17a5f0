/*
 * Handles a backward request on its own thread. When the loader can load more and the request is
 * at the last list entry, a placeholder bean is appended, and the listener and position are kept
 * so clearPlaceholders() can retry. When it cannot load more, the backward scan resumes after
 * backwardPosition, up to the count read when the runnable was built. Otherwise nothing happens.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.kernel.log.DebugLog;

public class BackwardLoadRunnable implements Runnable {
    public final FileImagePreviewBeanLoader loader;
    public final int position;
    public final AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener listener;
    public final int count;

    public BackwardLoadRunnable(FileImagePreviewBeanLoader loader, int position,
                                AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener listener,
                                int count) {
        this.loader = loader;
        this.position = position;
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        if (loader.canLoadMore() && position == loader.list.size() - 1) {
            loader.list.add(new ImagePreviewBeanWithFile(true));
            loader.notifyLoadSuccess(listener, position, -1, loader.list);
            loader.pendingListener = listener;
            loader.currentPosition = position;
            loader.hasTailPlaceholder = true;
        } else if (!loader.canLoadMore()) {
            int latestIndex = loader.backwardPosition + 1;
            latestIndex = loader.loadBackward(latestIndex, count);
            DebugLog.d("FileImagePreviewBeanLoader", " doBackwardLoad " + " forwardPosition = " +
                    loader.forwardPosition +
                    " backwardPosition " +
                    loader.backwardPosition + " " + latestIndex + " " + loader.startPosition);
            // loadBackward returns 0 when its loop does not run, such as when resuming at count,
            // so the listener hears only of new items.
            if (latestIndex > 0) {
                loader.notifyLoadSuccess(listener, position, -1, loader.list);
            }
        }
    }
}
