// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.engine;

/** What a load keeps in the disk cache, as in Glide. */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);

    public final com.bumptech.glide.load.engine.DiskCacheStrategy real;

    private DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy real) {
        this.real = real;
    }
}
