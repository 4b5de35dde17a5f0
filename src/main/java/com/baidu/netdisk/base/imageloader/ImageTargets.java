package com.baidu.netdisk.base.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;

import java.lang.ref.WeakReference;

/**
 * 一次显示的两个监听：缩略图（本地路径）与主请求（url）；结果只写日志，主请求结束时通知加载器
 */
public class ImageTargets {
    public static final String TAG = "ImageTargets";

    public final WeakReference<ImageView> viewRef;
    public final String url;
    public final String localPath;
    public final boolean isDiskCache;

    public final RequestListener<Drawable> thumbnailListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            DebugLog.d(TAG, "thumbnail failed " + localPath);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            DebugLog.d(TAG, "thumbnail ready " + localPath + " from " + dataSource);
            return false;
        }
    };

    public final RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            ImageLoader.getInstance().handleLoadFailed();
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            ImageLoader.getInstance().handleResourceReady(url, target.getRequest(), dataSource, false, isDiskCache);
            return false;
        }
    };

    public ImageTargets(ImageView view, String url, String localPath, boolean isDiskCache) {
        this.viewRef = new WeakReference<>(view);
        this.url = url;
        this.localPath = localPath;
        this.isDiskCache = isDiskCache;
    }
}
