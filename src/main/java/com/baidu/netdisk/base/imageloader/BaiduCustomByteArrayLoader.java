/*
 * Lets the image loader read in-memory image bytes wrapped in a ByteArrayModel. A factory builds a
 * loader around a Converter. For each request, the loader keys the load by the model's cache key
 * and hands the raw bytes to a ByteArrayFetcher. The fetcher runs the Converter at once and passes
 * the resulting InputStream or ByteBuffer straight to the callback. The only thing a loader keeps
 * between loads is its Converter.
 */
package com.baidu.netdisk.base.imageloader;

import androidx.annotation.NonNull;

import com.bralatec.glide.Priority;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.data.DataFetcher;
import com.bralatec.glide.load.model.ModelLoader;
import com.bralatec.glide.load.model.ModelLoaderFactory;
import com.bralatec.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 自定义字节数组加载器
 */

public class BaiduCustomByteArrayLoader<Data> implements ModelLoader<ByteArrayModel, Data> {

    // Converter，将数组用InputStream等格式表示
    public Converter<Data> converter;

    public BaiduCustomByteArrayLoader(Converter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull ByteArrayModel model, int width, int height,
                                                       @NonNull com.bralatec.glide.load.Options options) {
        // The key comes from getCacheKey rather than the bytes, so two models with equal keys
        // share a cached entry even if their arrays differ. Width, height and options play no part
        // here.
        return new ModelLoader.LoadData<>(new com.bralatec.glide.signature.ObjectKey(model.getCacheKey()),
                                       new ByteArrayFetcher<>(model.getBytes(), converter));
    }

    @Override
    public boolean handles(@NonNull ByteArrayModel model) {
        // Every ByteArrayModel is accepted, with no check on its bytes.
        return true;
    }

    /**
     * 将数组用InputStream表示
     */
    public static class InputStreamFactory implements ModelLoaderFactory<ByteArrayModel, InputStream> {

        @Override
        @NonNull
        public ModelLoader<ByteArrayModel, InputStream> build(@NonNull MultiModelLoaderFactory factories) {
            return new BaiduCustomByteArrayLoader<InputStream>(new Converter<InputStream>() {

                @Override
                public InputStream convert(byte[] bytes) {
                    return openStream(bytes);
                }

                public InputStream openStream(byte[] bytes) {
                    // ByteArrayInputStream reads the caller's array directly rather than a copy,
                    // so the array must not be changed while the stream is being read.
                    return new ByteArrayInputStream(bytes);
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * 将数组用ByteBuffer表示
     */
    public static class ByteBufferFactory implements ModelLoaderFactory<ByteArrayModel, ByteBuffer> {

        @Override
        @NonNull
        public ModelLoader<ByteArrayModel, ByteBuffer> build(@NonNull MultiModelLoaderFactory factories) {

            return new BaiduCustomByteArrayLoader<ByteBuffer>(new Converter<ByteBuffer>() {

                @Override
                public ByteBuffer convert(byte[] bytes) {
                    return toByteBuffer(bytes);
                }

                public ByteBuffer toByteBuffer(byte[] bytes) {
                    // ByteBuffer.wrap shares the array instead of copying it. Position starts at 0
                    // and limit equals the array length, so a 1024-byte array gives limit 1024.
                    return ByteBuffer.wrap(bytes);
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Holds no stream or other resource, so cleanup and cancel have nothing to release or stop.
     * The whole load finishes inside loadData.
     */
    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        // 数组
        public byte[] bytes;
        // Converter，将数组用InputStream等格式表示
        public Converter<Data> converter;

        public ByteArrayFetcher(byte[] bytes, Converter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            // The conversion runs on the calling thread, and onDataReady is the only callback this
            // fetcher ever makes.
            callback.onDataReady(converter.convert(bytes));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // Delegates to the Converter, so the declared type always matches what convert returns
            // in both factories.
            return converter.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL because the bytes are already in memory and no network read is involved.
            return DataSource.LOCAL;
        }
    }

    /**
     * Keeps how the bytes are exposed apart from the loading logic. Each factory supplies one
     * anonymous implementation whose getDataClass names the type its convert returns.
     */
    public interface Converter<Data> {
        Data convert(byte[] bytes);
        Class<Data> getDataClass();
    }
}
