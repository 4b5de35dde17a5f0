// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.request;

import android.graphics.drawable.Drawable;

import com.bralatec.glide.Priority;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;

/**
 * The options of a request, kept in Glide's RequestOptions; each setter changes this object and
 * returns it. Besides Glide's names the code uses short ones, given beside each.
 */
public class RequestOptions {
    public com.bumptech.glide.request.RequestOptions real = new com.bumptech.glide.request.RequestOptions();

    /** skipMemoryCache */
    public RequestOptions gk(boolean skip) {
        return skipMemoryCache(skip);
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        real = real.skipMemoryCache(skip);
        return this;
    }

    /** useUnlimitedSourceGeneratorsPool */
    public RequestOptions gj(boolean flag) {
        real = real.useUnlimitedSourceGeneratorsPool(flag);
        return this;
    }

    /** placeholder(Drawable) */
    public RequestOptions y(Drawable drawable) {
        return placeholder(drawable);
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
    public Drawable aRh() {
        return real.getPlaceholderDrawable();
    }

    /** placeholder(int) */
    public RequestOptions tm(int resourceId) {
        return placeholder(resourceId);
    }

    /** fallback(int): shown when the model is null */
    public RequestOptions tn(int resourceId) {
        real = real.fallback(resourceId);
        return this;
    }

    /** error(int) */
    public RequestOptions to(int resourceId) {
        return error(resourceId);
    }

    public RequestOptions error(int resourceId) {
        real = real.error(resourceId);
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        real = real.error(drawable);
        return this;
    }

    /** override(width, height) */
    public RequestOptions aN(int width, int height) {
        return override(width, height);
    }

    public RequestOptions override(int width, int height) {
        real = real.override(width, height);
        return this;
    }

    /** priority */
    public RequestOptions ___(Priority priority) {
        return priority(priority);
    }

    public RequestOptions priority(Priority priority) {
        real = real.priority(priority.toGlide());
        return this;
    }

    /** diskCacheStrategy */
    public RequestOptions __(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        real = real.diskCacheStrategy(strategy.real);
        return this;
    }

    /** format */
    public RequestOptions __(DecodeFormat format) {
        return format(format);
    }

    public RequestOptions format(DecodeFormat format) {
        real = real.format(format.toGlide());
        return this;
    }

    /** centerCrop */
    public RequestOptions aQN() {
        return centerCrop();
    }

    public RequestOptions centerCrop() {
        real = real.centerCrop();
        return this;
    }

    /** fitCenter */
    public RequestOptions aQP() {
        return fitCenter();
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

    /** apply: the other options' settings are laid over these. */
    public RequestOptions a(RequestOptions other) {
        return apply(other);
    }

    public RequestOptions apply(RequestOptions other) {
        if (other != null) {
            real = real.apply(other.real);
        }
        return this;
    }
}
