// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load;

/** The bitmap format a decode prefers, as in Glide. */
public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public com.bumptech.glide.load.DecodeFormat toGlide() {
        return com.bumptech.glide.load.DecodeFormat.valueOf(name());
    }
}
