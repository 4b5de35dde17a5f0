// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The image loader's entry: the served Glide, and request managers bound to a lifecycle. */
public class Glide {
    private static Glide instance;
    private final com.bumptech.glide.Glide real;

    private Glide(com.bumptech.glide.Glide real) {
        this.real = real;
    }

    public static Glide get(Context context) {
        // The served Glide is fetched outside this class's lock: its first start registers the
        // app's components through of(), which takes this lock.
        return of(com.bumptech.glide.Glide.get(context));
    }

    static synchronized Glide of(com.bumptech.glide.Glide glide) {
        if (instance == null || instance.real != glide) {
            instance = new Glide(glide);
        }
        return instance;
    }

    public static GlideRequestManager with(Context context) {
        return new GlideRequestManager(com.bumptech.glide.Glide.with(context));
    }

    public static GlideRequestManager with(Activity activity) {
        return new GlideRequestManager(com.bumptech.glide.Glide.with(activity));
    }

    public static GlideRequestManager with(FragmentActivity activity) {
        return new GlideRequestManager(com.bumptech.glide.Glide.with(activity));
    }

    public static GlideRequestManager with(Fragment fragment) {
        return new GlideRequestManager(com.bumptech.glide.Glide.with(fragment));
    }

    public static GlideRequestManager with(View view) {
        return new GlideRequestManager(com.bumptech.glide.Glide.with(view));
    }

    /** Empties the memory caches (main thread). */
    public void clearMemory() {
        real.clearMemory();
    }

    /** Empties the disk cache (a background thread). */
    public void clearDiskCache() {
        real.clearDiskCache();
    }

    public void trimMemory(int level) {
        real.trimMemory(level);
    }
}
