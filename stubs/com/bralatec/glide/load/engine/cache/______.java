// Stand-in for the bundled copy of Glide (com.bralatec.glide): the disk cache in the app's
// internal cache folder, handing on to Glide's InternalCacheDiskCacheFactory.
package com.bralatec.glide.load.engine.cache;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/** A disk cache of the given size in bytes under the app's cache folder. */
public final class ______ {
    public final InternalCacheDiskCacheFactory real;

    public ______(Context context, long diskCacheSize) {
        real = new InternalCacheDiskCacheFactory(context, diskCacheSize);
    }
}
