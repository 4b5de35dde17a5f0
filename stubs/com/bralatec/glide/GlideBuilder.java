// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide;

import com.bralatec.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/** The settings Glide is built with, set by the modules' applyOptions. */
public class GlideBuilder {
    private final com.bumptech.glide.GlideBuilder real;

    public GlideBuilder(com.bumptech.glide.GlideBuilder real) {
        this.real = real;
    }

    public GlideBuilder setDiskCache(InternalCacheDiskCacheFactory diskCacheFactory) {
        real.setDiskCache(diskCacheFactory.real);
        return this;
    }
}
