/*
 * Wraps an image view target so that each load callback (start, clear, failure, ready) is handled
 * by the superclass first and then passed, with the target's view and the drawable, to an optional
 * listener. With no listener it behaves like its superclass; the public listener field can also be
 * changed after construction.
 */
package com.baidu.netdisk.base.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.glide.request.target.DrawableImageViewTarget;
import com.bralatec.glide.request.transition.Transition;

/**
 * Drawable image view target that forwards load events to a {@link GlideLoadingListener}.
 */
public class ImageLoadListenerTarget extends DrawableImageViewTarget {

    public static final String TAG = "GlideDrawableImageViewTarget";

    /**
     * May be null; every callback checks it before forwarding.
     */
    public GlideLoadingListener listener;

    public ImageLoadListenerTarget(ImageView view) {
        // No listener, so callbacks only reach the superclass.
        this(view, null);
    }

    public ImageLoadListenerTarget(ImageView view, GlideLoadingListener listener) {
        super(view);
        setListener(listener);
    }

    private void setListener(GlideLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        // The superclass runs first, so the listener sees the view after the superclass has
        // handled the event.
        super.onLoadStarted(drawable);
        if (listener != null) {
            listener.onLoadStarted(getView(), drawable);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        super.onLoadCleared(drawable);
        if (listener != null) {
            listener.onLoadCleared(getView(), drawable);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        if (listener != null) {
            listener.onLoadFailed(getView(), drawable);
        }
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource,
                                @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        if (listener != null) {
            // The transition is not forwarded; the listener gets only the view and the loaded
            // drawable.
            listener.onResourceReady(getView(), resource);
        }
    }

}
