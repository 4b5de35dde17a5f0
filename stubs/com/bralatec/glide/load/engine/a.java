// Stand-in for the bundled copy of Glide (com.bralatec.glide): the short name the code gives the
// disk cache strategies.
package com.bralatec.glide.load.engine;

/** The disk cache strategies under the short class name (see DiskCacheStrategy). */
public final class a {
    public static final DiskCacheStrategy hoh = DiskCacheStrategy.hoh;
    public static final DiskCacheStrategy hoi = DiskCacheStrategy.hoi;
    public static final DiskCacheStrategy hoj = DiskCacheStrategy.hoj;
    public static final DiskCacheStrategy hok = DiskCacheStrategy.hok;
    public static final DiskCacheStrategy hol = DiskCacheStrategy.hol;

    private a() {
    }
}
