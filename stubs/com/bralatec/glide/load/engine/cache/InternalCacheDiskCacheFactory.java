// Stand-in for the bundled copy of Glide (com.bralatec.glide): the disk cache in the app's
// internal cache folder, handing on to Glide's InternalCacheDiskCacheFactory.
package com.bralatec.glide.load.engine.cache;

import android.content.Context;

/** A disk cache of the given size in bytes under the app's cache folder. */
public final class InternalCacheDiskCacheFactory {
    public final com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory real;

    public InternalCacheDiskCacheFactory(Context context, long diskCacheSize) {
        real = new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, diskCacheSize);
    }
}
