// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide;

import android.widget.ImageView;

import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.RequestOptions;
import com.bralatec.glide.request.target.Target;

import java.util.concurrent.Future;

/** Builds one request (Glide's RequestBuilder); each setter changes this builder and returns it. */
public class RequestBuilder<T> {
    com.bumptech.glide.RequestBuilder<T> real;

    RequestBuilder(com.bumptech.glide.RequestBuilder<T> real) {
        this.real = real;
    }

    public RequestBuilder<T> load(Object model) {
        real = real.load(model);
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        if (options != null) {
            real = real.apply(options.real);
        }
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        real = real.listener(listener == null ? null : new Adapters.Listener<T>(listener));
        return this;
    }

    public RequestBuilder<T> thumbnail(RequestBuilder<T> thumbnail) {
        real = real.thumbnail(thumbnail == null ? null : thumbnail.real);
        return this;
    }

    /** Starts the request into the target (on the main thread) and returns the target. */
    public <Y extends Target<T>> Y into(Y target) {
        real.into(Adapters.adapt(target));
        return target;
    }

    public void into(ImageView view) {
        real.into(view);
    }

    /** Loads into the caches only. */
    public void preload() {
        real.preload();
    }

    /** Loads at the given size off the main thread; get() waits for the result. */
    public Future<T> submit(int width, int height) {
        return real.submit(width, height);
    }

    public Future<T> submit() {
        return real.submit();
    }
}
