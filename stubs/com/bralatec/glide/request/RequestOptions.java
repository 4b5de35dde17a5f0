// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.request;

import android.graphics.drawable.Drawable;

import com.bralatec.glide.Priority;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;

/**
 * The options of a request, kept in Glide's RequestOptions; each setter changes this object and
 * returns it.
 */
public class RequestOptions {
    public com.bumptech.glide.request.RequestOptions real = new com.bumptech.glide.request.RequestOptions();

    public RequestOptions skipMemoryCache(boolean skip) {
        real = real.skipMemoryCache(skip);
        return this;
    }

    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        real = real.useUnlimitedSourceGeneratorsPool(flag);
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        real = real.placeholder(drawable);
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        real = real.placeholder(resourceId);
        return this;
    }

    /** The placeholder drawable, or null. */
    public Drawable getPlaceholderDrawable() {
        return real.getPlaceholderDrawable();
    }

    /** Shown when the model is null. */
    public RequestOptions fallback(int resourceId) {
        real = real.fallback(resourceId);
        return this;
    }

    public RequestOptions error(int resourceId) {
        real = real.error(resourceId);
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        real = real.error(drawable);
        return this;
    }

    public RequestOptions override(int width, int height) {
        real = real.override(width, height);
        return this;
    }

    public RequestOptions priority(Priority priority) {
        real = real.priority(priority.toGlide());
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        real = real.diskCacheStrategy(strategy.real);
        return this;
    }

    public RequestOptions format(DecodeFormat format) {
        real = real.format(format.toGlide());
        return this;
    }

    public RequestOptions centerCrop() {
        real = real.centerCrop();
        return this;
    }

    public RequestOptions fitCenter() {
        real = real.fitCenter();
        return this;
    }

    public RequestOptions circleCrop() {
        real = real.circleCrop();
        return this;
    }

    /** Only the caches are read; a miss fails the load. */
    public RequestOptions onlyRetrieveFromCache(boolean flag) {
        real = real.onlyRetrieveFromCache(flag);
        return this;
    }

    public RequestOptions dontAnimate() {
        real = real.dontAnimate();
        return this;
    }

    /** The other options' settings are laid over these. */
    public RequestOptions apply(RequestOptions other) {
        if (other != null) {
            real = real.apply(other.real);
        }
        return this;
    }
}
