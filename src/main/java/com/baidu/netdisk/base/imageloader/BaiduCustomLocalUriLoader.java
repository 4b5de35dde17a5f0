/*
 * Turns CustomUriModel requests into local-content reads for the image loader.
 * CustomUriStreamFactory plays two roles. As the ModelLoaderFactory, it builds a loader that
 * points back at itself. That loader then asks it for an ImageLocalUriFetcher for each request,
 * built from the stored Context and ContentResolver plus the model's Uri.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bralatec.glide.load.Options;
import com.bralatec.glide.load.data.DataFetcher;
import com.bralatec.glide.load.model.ModelLoader;
import com.bralatec.glide.load.model.ModelLoaderFactory;
import com.bralatec.glide.load.model.MultiModelLoaderFactory;
import com.bralatec.glide.signature.ObjectKey;

import java.io.InputStream;

public class BaiduCustomLocalUriLoader<Data> implements ModelLoader<CustomUriModel, Data> {

    public LocalUriFetcherFactory<Data> fetcherFactory;

    public BaiduCustomLocalUriLoader(LocalUriFetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override
    public LoadData<Data>
    buildLoadData(@NonNull CustomUriModel model, int width, int height, @NonNull Options options) {
        // The key is the model's own cache key, not its Uri, so one Uri can be cached under
        // different keys. Width, height and options are not used.
        return new LoadData<>(new ObjectKey(model.getCacheKey()), fetcherFactory.getFetcher(model.getUri()));
    }

    @Override
    public boolean handles(@NonNull CustomUriModel model) {
        // Every CustomUriModel is accepted, unlike BaiduLocalUriLoader, which filters Uris by
        // their string prefix.
        return true;
    }

    /**
     * Factory for producing {@link DataFetcher}s from Uris.
     */
    public interface LocalUriFetcherFactory<Data> {
        DataFetcher<Data> getFetcher(Uri uri);
    }

    /**
     * Produces {@link InputStream} fetchers for the models' {@link Uri}s.
     */
    public static class CustomUriStreamFactory implements LocalUriFetcherFactory<InputStream>,
        ModelLoaderFactory<CustomUriModel, InputStream> {

        public ContentResolver contentResolver;
        public Context context;

        public CustomUriStreamFactory(Context context, ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
            this.context = context;
        }

        @Override
        public DataFetcher<InputStream> getFetcher(Uri uri) {
            return new ImageLocalUriFetcher(context, contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<CustomUriModel, InputStream> build(MultiModelLoaderFactory factories) {
            // Passes itself as the fetcher factory, so every loader it builds shares this
            // instance's Context and ContentResolver.
            return new BaiduCustomLocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
