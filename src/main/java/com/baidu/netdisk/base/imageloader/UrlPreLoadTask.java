package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bralatec.glide.GlideRequestManager;
import com.bralatec.glide.RequestBuilder;
import com.bralatec.glide.GlideApp;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.RequestOptions;
import com.bralatec.glide.request.target.Target;

/**
 * 预加载一张图片到 Glide 的缓存：一个 url、一个带前缀的路径，或一段内存数据（以文件路径为缓存键）
 */
public class UrlPreLoadTask implements IImagePreLoadTask {
    public Context mContext;
    public Fragment mFragment;
    public String mUrl;
    public String mAppPrefix;
    public byte[] mBytes;
    public RequestOptions mOptions;
    public ImageSize mSize;
    public PreLoadResultListener mListener;
    public volatile boolean cancelled;

    public UrlPreLoadTask(Context context, Fragment fragment, String url, RequestOptions options, ImageSize size) {
        this(context, fragment, url, null, options, size, null);
    }

    public UrlPreLoadTask(Context context, Fragment fragment, String path, String appPrefix, RequestOptions options) {
        this(context, fragment, path, appPrefix, options, null, null);
    }

    public UrlPreLoadTask(Context context, Fragment fragment, String path, String appPrefix, RequestOptions options,
                          ImageSize size, PreLoadResultListener listener) {
        mContext = context;
        mFragment = fragment;
        mUrl = path;
        mAppPrefix = appPrefix;
        mOptions = options;
        mSize = size;
        mListener = listener;
    }

    public UrlPreLoadTask(Context context, Fragment fragment, byte[] bytes, RequestOptions options, ImageSize size,
                          String filePath) {
        this(context, fragment, filePath, null, options, size, null);
        mBytes = bytes;
    }

    @Override
    public String getKey() {
        return TextUtils.isEmpty(mAppPrefix) ? mUrl : mAppPrefix + mUrl;
    }

    /** 在主线程发起预加载；已取消或页面已销毁时不加载 */
    @Override
    public void execute() {
        if (cancelled) {
            return;
        }
        GlideRequestManager manager;
        if (mFragment != null) {
            if (mFragment.getActivity() == null || mFragment.getActivity().isFinishing()) {
                return;
            }
            manager = GlideApp.with(mFragment);
        } else {
            manager = GlideApp.with(mContext);
        }
        Object model = mBytes != null ? new ByteArrayModel(mBytes, mUrl) : getKey();
        RequestOptions options = new RequestOptions().apply(mOptions);
        if (mSize != null && mSize.mWidth > 0 && mSize.mHeight > 0) {
            options.override(mSize.mWidth, mSize.mHeight);
        }
        RequestBuilder<Drawable> builder = manager.load(model).apply(options);
        if (mListener != null) {
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    mListener.onPreLoadFailure(e == null ? "load failed" : e.getMessage());
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    mListener.onPreLoadSuccess(mUrl);
                    return false;
                }
            });
        }
        builder.preload();
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
