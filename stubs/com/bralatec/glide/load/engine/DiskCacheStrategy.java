// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.engine;

/**
 * What a load keeps in the disk cache, as in Glide. The short names are the ones the code uses
 * besides Glide's, in the order Glide declares its strategies (ALL, NONE, DATA, RESOURCE,
 * AUTOMATIC).
 */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);

    public static final DiskCacheStrategy hoh = ALL;
    public static final DiskCacheStrategy hoi = NONE;
    public static final DiskCacheStrategy hoj = DATA;
    public static final DiskCacheStrategy hok = RESOURCE;
    public static final DiskCacheStrategy hol = AUTOMATIC;

    public final com.bumptech.glide.load.engine.DiskCacheStrategy real;

    private DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy real) {
        this.real = real;
    }
}
