// Stand-in for the bundled copy of Glide (com.bralatec.glide): the short names the code gives
// Glide's entry points.
package com.bralatec.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Glide.with and Glide.get under their short names. */
public final class _____2 {

    private _____2() {
    }

    /** Glide.with(fragment) */
    public static GlideRequestManager ___(Fragment fragment) {
        return Glide.with(fragment);
    }

    /** Glide.with(context) */
    public static GlideRequestManager fM(Context context) {
        return Glide.with(context);
    }

    /** Glide.get(context) */
    public static Glide fI(Context context) {
        return Glide.get(context);
    }
}
