package com.baidu.netdisk.base.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Per-view load callbacks where R is the type set on the view. The view and resource are never
 * null; placeholder and error drawables may be.
 */
public interface GlideLoadingListener<R> {
    /**
     * Notified when the content is set on the view.
     *
     * @param view The view.
     * @param resource The content set on the view.
     */
    void onResourceReady(@NonNull View view, @NonNull R resource);

    /**
     * Notified when a load is cleared from the view.
     *
     * @param view The view.
     * @param placeholder the placeholder for the view.
     *
     */
    void onLoadCleared(@NonNull View view, @Nullable Drawable placeholder);

    /**
     * Notified when a load begins.
     * @param view The view.
     * @param placeholder the placeholder for the view.
     *
     */
    void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder);

    /**
     * Notified when a load failed.
     *
     * @param view The view.
     * @param errorDrawable The error drawable for the view.
     */
    void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable);
}
