/*
 * Glide model loader that turns http and https GlideUrl models into InputStream loads carried out
 * by BaiduHttpUrlFetcher. The nested Factory owns one 500-entry ModelCache and hands it to every
 * loader it builds, so those loaders share one stored GlideUrl instance per URL. buildLoadData
 * then pairs that URL with the per-request TIMEOUT option.
 */
package com.baidu.netdisk.base.imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.glide.load.Option;
import com.bralatec.glide.load.Options;
import com.bralatec.glide.load.model.GlideUrl;
import com.bralatec.glide.load.model.ModelCache;
import com.bralatec.glide.load.model.ModelLoader;
import com.bralatec.glide.load.model.ModelLoaderFactory;
import com.bralatec.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Glide加载GlideUrl
 */
public class BaiduHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Read per request in buildLoadData; a request whose options never set it gets 2500.
     */
    public static Option<Integer> TIMEOUT = Option.memory("HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    public ModelCache<GlideUrl, GlideUrl> cache;

    public BaiduHttpUrlLoader() {
        this(null);
    }

    public BaiduHttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width,
                                               int height, @NonNull Options options) {
        GlideUrl url = model;
        if (cache != null) {
            // Width and height are fixed at 0, so each URL maps to one cache entry whatever size
            // is requested; the first instance seen is stored and reused afterwards.
            url = cache.get(model, 0, 0);
            if (url == null) {
                cache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new BaiduHttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        String url = model.toStringUrl();
        // Any toStringUrl() string starting with "http" is accepted, which includes "https".
        return url.startsWith("http");
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created with the factory and shared by all loaders it builds, so cached URLs outlive any
         * single loader.
         */
        public ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new BaiduHttpUrlLoader(cache);
        }

        @Override
        public void teardown() {
        }
    }
}
