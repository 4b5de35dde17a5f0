/*
 * Listens for changes to the cloud image table and nudges the preload helper: it always flags a
 * re-query, and starts a queue pass only when none is active and the image loader has nothing
 * loading.
 */
package com.baidu.netdisk.cloudimage;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.log.DebugLog;

public class PreLoadDbObserver extends ContentObserver {
    private final ThumbnailFullPreLoadHelper owner;
    public PreLoadDbObserver(ThumbnailFullPreLoadHelper owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange, @Nullable Uri uri) {
        DebugLog.i("ThumbnailFullPreLoadHelper", "thumbnail >> receive cloud image DB change event ");
        ThumbnailFullPreLoadHelper.getNeedQuery(owner).set(true);
        // Otherwise the flag alone makes the next idle-triggered pass query the table again.
        if (!ThumbnailFullPreLoadHelper.getQueueActive(owner).get() && ImageLoader.getInstance().getLoadingCount() <= 0) {
            ThumbnailFullPreLoadHelper.invokePostMessage(owner, 0);
        }
    }
}
