/*
 * Shows app icons in image views, using a shared in-memory cache keyed by package name and loading
 * missing icons on a background task. loadAppIcon records which package each view currently wants,
 * keyed by the view's hashCode, then shows a placeholder and starts IconLoadTask. The task checks
 * that record before loading and again before setting the drawable, so a view reused for another
 * app never receives a stale icon. Both maps are static and shared by every instance, and destroy
 * clears them.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.baidu.netdisk.basemodule.R;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.localfile.model.AppEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * App图标管理类
 */
@SuppressWarnings("uncheck")
public class AppInfoLoader {

    public static final String TAG = "AppInfoLoader";
    public static final Map<String, Drawable> appIconCache = new HashMap<String, Drawable>();
    /**
     * Maps an ImageView's hashCode to the package it last asked for; each later request for the
     * same view overwrites the entry.
     */
    public static final SparseArray<String> viewPackageNames = new SparseArray<String>();

    public AppInfoLoader() {
    }

    /**
     * 获取图片加载器
     */
    private class IconLoadTask extends CompatAsyncTask<Object, Void, Boolean> {

        public Context mContext;
        public ApplicationInfo appInfo;
        public String mKey;
        public ImageView mImageView;

        public IconLoadTask(Context context, ApplicationInfo appInfo,
                ImageView imageView) {
            mContext = context;
            this.appInfo = appInfo;
            mKey = appInfo.packageName;
            mImageView = imageView;
        }

        @Override
        public Boolean doInBackground(Object... args) {
            // Skipping here avoids loading an icon when the view was already reassigned before the
            // task ran.
            if (isIconStale())
                return false;
            PackageManager pm = mContext.getPackageManager();
            Drawable appIcon = appInfo.loadIcon(pm);
            synchronized (appIconCache) {
                appIconCache.put(mKey, appIcon);
            }
            return true;
        }

        /**
         * 检查view是否被重用
         */
        private boolean isIconStale() {
            final String packageName;
            synchronized (viewPackageNames) {
                packageName = viewPackageNames.get(mImageView.hashCode());
            }
            // If the view has no entry, for example after destroy, packageName is null and equals
            // returns false, so the task counts as stale.
            return !mKey.equals(packageName);
        }

        @Override
        public void onPostExecute(Boolean isLoaded) {
            super.onPostExecute(isLoaded);
            // Checked again on the UI thread because the view may have been reused while the icon
            // loaded; the icon stays cached either way.
            if (isLoaded && !isIconStale()) {
                synchronized (appIconCache) {
                    final Drawable appIcon = appIconCache.get(mKey);
                    mImageView.setImageDrawable(appIcon);
                }
            }
        }
    }

    /**
     * 将图标添加到队列
     */
    public void loadAppIcon(Context context, AppEntry appEntry,
            ImageView imageView) {
        String packageName = appEntry.packageName;
        synchronized (viewPackageNames) {
            // Recorded even on a cache hit, so any task still pending for this view sees itself as
            // stale and leaves the view alone.
            viewPackageNames.put(imageView.hashCode(), packageName);
        }
        Drawable appIcon = null;
        synchronized (appIconCache) {
            appIcon = appIconCache.get(packageName);
        }
        if (null != appIcon) {
            imageView.setImageDrawable(appIcon);
        } else {
            // 只加载本地，这里填充默认的图标
            imageView.setImageResource(R.drawable.icon_list_apk);

            // 线程加载图标
            IconLoadTask appIconLoader = new IconLoadTask(context,
                    appEntry.applicationInfo, imageView);
            appIconLoader.execute();
        }

    }

    public void destroy() {
        synchronized (appIconCache) {
            appIconCache.clear();
        }
        synchronized (viewPackageNames) {
            viewPackageNames.clear();
        }
    }

}
