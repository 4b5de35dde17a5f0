package com.baidu.netdisk.util.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * 头像加载；账号切换时的缓存清理由清单里注册的 AccountChangeListener 负责
 */
public class AvatarLoader {

    private static volatile AvatarLoader sInstance;

    private Context mContext;

    private AvatarLoader() {
    }

    public static AvatarLoader getInstance() {
        if (sInstance == null) {
            synchronized (AvatarLoader.class) {
                if (sInstance == null) {
                    sInstance = new AvatarLoader();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        init(BaseApplication.getInstance());
    }

    /** 记下应用的 Context（头像加载用） */
    public synchronized void init(Context context) {
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public void displayAvatar(String url, int defaultResId, ImageView view) {
        ImageLoader.getInstance().displayImage(url, defaultResId, view, false);
    }

    public void display(String url, int defaultResId, ImageView view, GlideLoadingListener<Drawable> listener) {
        ImageLoader.getInstance().displayImage(url, defaultResId, false, view, listener);
    }
}
