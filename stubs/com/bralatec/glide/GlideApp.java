// Stand-in for the bundled copy of Glide (com.bralatec.glide): Glide's entry points as the app's
// generated GlideApp gives them.
package com.bralatec.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Glide.with and Glide.get, as Glide's generated GlideApp gives them. */
public final class GlideApp {

    private GlideApp() {
    }

    /** Glide.with(fragment) */
    public static GlideRequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    /** Glide.with(context) */
    public static GlideRequestManager with(Context context) {
        return Glide.with(context);
    }

    /** Glide.get(context) */
    public static Glide get(Context context) {
        return Glide.get(context);
    }
}
