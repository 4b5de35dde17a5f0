/*
 * Sends plain Uri models that do not start with "http" to local reads. The loader turns each Uri
 * into a LoadData keyed by the Uri itself, with an ImageLocalUriFetcher supplied by
 * LocalUriStreamFactory. That factory both builds the loader and, by passing itself in, serves as
 * its fetcher factory holding the shared Context and ContentResolver.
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

public class BaiduLocalUriLoader<Data> implements ModelLoader<Uri, Data> {

    public LocalUriFetcherFactory<Data> fetcherFactory;

    public BaiduLocalUriLoader(LocalUriFetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Keys by the Uri object itself, and width, height and options do not affect which fetcher
        // is built.
        return new LoadData<>(new ObjectKey(uri), fetcherFactory.getFetcher(uri));
    }

    /**
     * Returns true if the given {@link Uri} does not start with "http".
     *
     * @param uri The URI to check.
     */
    @Override
    public boolean handles(@NonNull Uri uri) {
        return !uri.toString().startsWith("http");
    }

    /**
     * Factory for producing {@link DataFetcher}s from Uris.
     */
    public interface LocalUriFetcherFactory<Data> {
        DataFetcher<Data> getFetcher(Uri uri);
    }

    /**
     * Produces {@link InputStream} fetchers for {@link Uri}s.
     */
    public static class LocalUriStreamFactory implements LocalUriFetcherFactory<InputStream>,
        ModelLoaderFactory<Uri, InputStream> {

        public ContentResolver contentResolver;
        public Context context;

        public LocalUriStreamFactory(Context context, ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
            this.context = context;
        }

        @Override
        public DataFetcher<InputStream> getFetcher(Uri uri) {
            return new ImageLocalUriFetcher(context, contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            // Passes itself as the fetcher factory, so every loader shares this instance's Context
            // and ContentResolver.
            return new BaiduLocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
