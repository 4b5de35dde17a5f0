package com.baidu.netdisk.base.imageloader;

import android.widget.ImageView;

import com.bralatec.themeskin.ThemeSkinUtils;

/**
 * 图片加载的入口：加载交给 ImageLoader；文件被覆盖后按路径清掉它的缓存
 */
public class ImageLoaderHelper {
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                             ImageView view, GlideLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, defaultResId, loadingResId, failResId, crossFade, view, listener);
    }

    /** 按当前主题加载：浅色主题用 url，深色主题用 darkUrl */
    public void displayImage(String url, String darkUrl, int defaultResId, ImageView view, boolean crossFade) {
        String themeUrl = ThemeSkinUtils.isLightTheme(view.getContext()) ? url : darkUrl;
        ImageLoader.getInstance().displayImage(themeUrl, defaultResId, view, crossFade);
    }

    /** 路径上的文件换了内容：这个路径可以再次预加载，内存里的旧图丢掉 */
    public void clearCache(String path) {
        PreLoadFilter.getInstance().remove(path);
        ImageLoader.getInstance().clearMemoryCache();
    }
}
