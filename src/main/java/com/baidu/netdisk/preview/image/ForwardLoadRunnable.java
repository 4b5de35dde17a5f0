/*
 * Handles a forward request on its own thread. When the loader can load more and the request is at
 * index 0, a placeholder is put at the head of the list, the listener is told with latestIndex 1,
 * and it is kept for clearPlaceholders(). When the loader cannot load more, the scan continues
 * toward 0 from just below forwardPosition.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.kernel.log.DebugLog;

public class ForwardLoadRunnable implements Runnable {

    public final FileImagePreviewBeanLoader loader;
    public final int position;
    public final AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener listener;

    public ForwardLoadRunnable(FileImagePreviewBeanLoader loader, int position,
                               AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener listener) {
        this.loader = loader;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (loader.canLoadMore() && position == 0) {
            loader.list.add(0, new ImagePreviewBeanWithFile(true));
            loader.notifyLoadSuccess(listener, position, 1, loader.list);
            loader.pendingListener = listener;
            loader.currentPosition = position;
            loader.hasHeadPlaceholder = true;
        } else if (!loader.canLoadMore()) {
            int latestIndex = loader.forwardPosition - 1;
            latestIndex = loader.loadForward(latestIndex, 0);
            DebugLog.d("FileImagePreviewBeanLoader", "doForwardLoad" + "   forwardPosition = " + loader.forwardPosition +
                    " backwardPosition " + loader.backwardPosition + " " + latestIndex + " " +
                    loader.startPosition);
            // A return of 0 means nothing new was loaded, so the listener is not called.
            if (latestIndex > 0) {
                loader.notifyLoadSuccess(listener, position, latestIndex, loader.list);
            }
        }
    }
}
