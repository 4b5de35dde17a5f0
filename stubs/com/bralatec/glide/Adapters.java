// Stand-in for the bundled copy of Glide (com.bralatec.glide): the adapters that hand this API's
// targets, listeners, loaders and fetchers on to the served Glide 4.10.
package com.bralatec.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.Options;
import com.bralatec.glide.load.data.DataFetcher;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.load.model.GlideUrl;
import com.bralatec.glide.load.model.ModelLoader;
import com.bralatec.glide.load.model.ModelLoaderFactory;
import com.bralatec.glide.load.model.MultiModelLoaderFactory;
import com.bralatec.glide.request.Request;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.SimpleTarget;
import com.bralatec.glide.request.target.Target;
import com.bralatec.glide.request.target.ViewTarget;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/** Adapters between this API and the served Glide's. */
public final class Adapters {
    private static final Map<Target<?>, com.bumptech.glide.request.target.Target<?>> ADAPTERS = new WeakHashMap<>();

    private Adapters() {
    }

    /** Glide's target for one of ours: a view target for a ViewTarget, a sized one otherwise. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static synchronized <T> com.bumptech.glide.request.target.Target<T> adapt(Target<T> target) {
        com.bumptech.glide.request.target.Target<T> adapter = (com.bumptech.glide.request.target.Target<T>) ADAPTERS.get(target);
        if (adapter == null) {
            if (target instanceof ViewTarget) {
                adapter = new ViewAdapter((ViewTarget) target);
            } else if (target instanceof SimpleTarget) {
                SimpleTarget<T> simple = (SimpleTarget<T>) target;
                adapter = new PlainAdapter<>(target, simple.width, simple.height);
            } else {
                adapter = new PlainAdapter<>(target, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
            ADAPTERS.put(target, adapter);
        }
        return adapter;
    }

    static synchronized com.bumptech.glide.request.target.Target<?> adapterOf(Target<?> target) {
        return ADAPTERS.get(target);
    }

    /** Our target for one of Glide's, with its current request. */
    @SuppressWarnings("unchecked")
    static <T> Target<T> own(com.bumptech.glide.request.target.Target<T> target) {
        if (target == null) {
            return null;
        }
        Target<T> own;
        if (target instanceof ViewAdapter) {
            own = ((ViewAdapter<?, T>) target).inner;
        } else if (target instanceof PlainAdapter) {
            own = ((PlainAdapter<T>) target).inner;
        } else {
            own = new ForeignTarget<>();
        }
        own.setRequest(new Request(target.getRequest()));
        return own;
    }

    private static final class ViewAdapter<V extends View, Z> extends CustomViewTarget<V, Z> {
        final ViewTarget<V, Z> inner;

        ViewAdapter(ViewTarget<V, Z> inner) {
            super(inner.getView());
            this.inner = inner;
            if (inner.getTagId() != 0) {
                useTagId(inner.getTagId());
            }
        }

        @Override
        protected void onResourceLoading(Drawable placeholder) {
            inner.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            inner.onLoadFailed(errorDrawable);
        }

        @Override
        public void onResourceReady(Z resource, Transition<? super Z> transition) {
            inner.onResourceReady(resource, null);
        }

        @Override
        protected void onResourceCleared(Drawable placeholder) {
            inner.onLoadCleared(placeholder);
        }
    }

    private static final class PlainAdapter<Z> extends CustomTarget<Z> {
        final Target<Z> inner;

        PlainAdapter(Target<Z> inner, int width, int height) {
            super(width, height);
            this.inner = inner;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            inner.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            inner.onLoadFailed(errorDrawable);
        }

        @Override
        public void onResourceReady(Z resource, Transition<? super Z> transition) {
            inner.onResourceReady(resource, null);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            inner.onLoadCleared(placeholder);
        }
    }

    /** A target Glide made itself (a preload): only its request is known. */
    private static final class ForeignTarget<R> extends com.bralatec.glide.request.target.BaseTarget<R> {
        @Override
        public void onResourceReady(R resource, com.bralatec.glide.request.transition.Transition<? super R> transition) {
        }
    }

    static final class Listener<T> implements com.bumptech.glide.request.RequestListener<T> {
        private final RequestListener<T> inner;

        Listener(RequestListener<T> inner) {
            this.inner = inner;
        }

        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                                    com.bumptech.glide.request.target.Target<T> target, boolean isFirstResource) {
            return inner.onLoadFailed(e == null ? null : new GlideException(e), model, own(target), isFirstResource);
        }

        @Override
        public boolean onResourceReady(T resource, Object model, com.bumptech.glide.request.target.Target<T> target,
                                       com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            return inner.onResourceReady(resource, model, own(target), DataSource.of(dataSource), isFirstResource);
        }
    }

    static final class Factory<M, D> implements com.bumptech.glide.load.model.ModelLoaderFactory<M, D> {
        private final ModelLoaderFactory<M, D> inner;

        Factory(ModelLoaderFactory<M, D> inner) {
            this.inner = inner;
        }

        @Override
        public com.bumptech.glide.load.model.ModelLoader<M, D> build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
            return new Loader<>(inner.build(new MultiModelLoaderFactory(multiFactory)));
        }

        @Override
        public void teardown() {
            inner.teardown();
        }
    }

    private static final class Loader<M, D> implements com.bumptech.glide.load.model.ModelLoader<M, D> {
        private final ModelLoader<M, D> inner;

        Loader(ModelLoader<M, D> inner) {
            this.inner = inner;
        }

        @Override
        public LoadData<D> buildLoadData(M model, int width, int height, com.bumptech.glide.load.Options options) {
            return toGlide(inner.buildLoadData(model, width, height, new Options(options)));
        }

        @Override
        public boolean handles(M model) {
            return inner.handles(model);
        }
    }

    static final class UrlFactory<D> implements com.bumptech.glide.load.model.ModelLoaderFactory<com.bumptech.glide.load.model.GlideUrl, D> {
        private final ModelLoaderFactory<GlideUrl, D> inner;

        UrlFactory(ModelLoaderFactory<GlideUrl, D> inner) {
            this.inner = inner;
        }

        @Override
        public com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, D> build(
                com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
            final ModelLoader<GlideUrl, D> loader = inner.build(new MultiModelLoaderFactory(multiFactory));
            return new com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, D>() {
                @Override
                public LoadData<D> buildLoadData(com.bumptech.glide.load.model.GlideUrl url, int width, int height,
                                                 com.bumptech.glide.load.Options options) {
                    return toGlide(loader.buildLoadData(own(url), width, height, new Options(options)));
                }

                @Override
                public boolean handles(com.bumptech.glide.load.model.GlideUrl url) {
                    return loader.handles(own(url));
                }
            };
        }

        @Override
        public void teardown() {
            inner.teardown();
        }

        private static GlideUrl own(com.bumptech.glide.load.model.GlideUrl url) {
            if (url instanceof GlideUrl) {
                return (GlideUrl) url;
            }
            LazyHeaders.Builder headers = new LazyHeaders.Builder();
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                headers.addHeader(header.getKey(), header.getValue());
            }
            return new GlideUrl(url.toStringUrl(), headers.build());
        }
    }

    private static <D> com.bumptech.glide.load.model.ModelLoader.LoadData<D> toGlide(ModelLoader.LoadData<D> data) {
        if (data == null) {
            return null;
        }
        return new com.bumptech.glide.load.model.ModelLoader.LoadData<>(data.sourceKey,
                new ArrayList<com.bumptech.glide.load.Key>(data.alternateKeys), new Fetcher<>(data.fetcher));
    }

    private static final class Fetcher<T> implements com.bumptech.glide.load.data.DataFetcher<T> {
        private final DataFetcher<T> inner;

        Fetcher(DataFetcher<T> inner) {
            this.inner = inner;
        }

        @Override
        public void loadData(com.bumptech.glide.Priority priority, final DataCallback<? super T> callback) {
            inner.loadData(Priority.valueOf(priority.name()), new DataFetcher.DataCallback<T>() {
                @Override
                public void onDataReady(T data) {
                    callback.onDataReady(data);
                }

                @Override
                public void onLoadFailed(Exception e) {
                    callback.onLoadFailed(e);
                }
            });
        }

        @Override
        public void cleanup() {
            inner.cleanup();
        }

        @Override
        public void cancel() {
            inner.cancel();
        }

        @Override
        public Class<T> getDataClass() {
            return inner.getDataClass();
        }

        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            return inner.getDataSource().toGlide();
        }
    }
}
