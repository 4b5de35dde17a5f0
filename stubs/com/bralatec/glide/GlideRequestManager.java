// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralatec.glide.request.target.Target;

import java.io.File;

/** Starts requests bound to a lifecycle (Glide's RequestManager). */
public class GlideRequestManager {
    private final com.bumptech.glide.RequestManager real;

    GlideRequestManager(com.bumptech.glide.RequestManager real) {
        this.real = real;
    }

    public static GlideRequestManager with(Context context) {
        return Glide.with(context);
    }

    public static GlideRequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static GlideRequestManager with(View view) {
        return Glide.with(view);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(real.load(model));
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(real.asBitmap());
    }

    /** Loads the original data into the disk cache and gives its file. */
    public RequestBuilder<File> downloadOnly() {
        return new RequestBuilder<>(real.downloadOnly());
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(real.asDrawable());
    }

    /** Cancels the request that loads into the view. */
    public void clear(View view) {
        real.clear(view);
    }

    /** Cancels the request that loads into the target. */
    public void clear(Target<?> target) {
        com.bumptech.glide.request.target.Target<?> adapter = Adapters.adapterOf(target);
        if (adapter != null) {
            real.clear(adapter);
        }
    }

    public void pauseRequests() {
        real.pauseRequests();
    }

    public void resumeRequests() {
        real.resumeRequests();
    }
}
