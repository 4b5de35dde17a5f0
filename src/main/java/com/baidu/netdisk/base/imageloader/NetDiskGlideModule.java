/*
 * Glide module that configures the app's image pipeline: applyOptions sets the disk cache, and
 * registerComponents installs the custom loaders for network URLs, local URIs, custom URI models
 * and byte arrays.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.glide.Glide;
import com.bralatec.glide.GlideBuilder;
import com.bralatec.glide.Registry;
import com.bralatec.glide.load.model.GlideUrl;
import com.bralatec.glide.module.GlideModule;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class NetDiskGlideModule implements GlideModule {
    public static final String TAG = "NetDiskGlideModule";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        DebugLog.i(TAG, "applyOptions");
        // 500 * 1024 * 1024 = 524,288,000 bytes, the size limit for the disk cache kept in the
        // app's internal cache directory.
        int cacheSize = 500 * 1024 * 1024;
        builder.setDiskCache(new com.bralatec.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, cacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        DebugLog.i(TAG, "applyOptions");
        // replace drops the default GlideUrl-to-InputStream loaders, so network URLs go through
        // BaiduHttpUrlLoader; the prepend calls keep the defaults but have these loaders tried
        // first for their model types.
        registry.replace(GlideUrl.class, InputStream.class, new BaiduHttpUrlLoader.Factory());
        registry.prepend(Uri.class, InputStream.class,
                new BaiduLocalUriLoader.LocalUriStreamFactory(context, context.getContentResolver()));
        registry.prepend(CustomUriModel.class, InputStream.class,
                new BaiduCustomLocalUriLoader.CustomUriStreamFactory(context, context.getContentResolver()));
        registry.prepend(ByteArrayModel.class, InputStream.class, new BaiduCustomByteArrayLoader.InputStreamFactory());
        registry.prepend(ByteArrayModel.class, ByteBuffer.class, new BaiduCustomByteArrayLoader.ByteBufferFactory());
    }

}
