// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide;

/** This API's Glide for the served one (used while the served Glide registers modules). */
public final class GlideAccess {
    private GlideAccess() {
    }

    public static Glide of(com.bumptech.glide.Glide glide) {
        return Glide.of(glide);
    }
}
