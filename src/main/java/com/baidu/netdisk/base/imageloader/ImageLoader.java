package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.glide.GlideRequestManager;
import com.bralatec.glide.RequestBuilder;
import com.bralatec.glide.GlideApp;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.request.Request;
import com.bralatec.glide.request.RequestOptions;
import com.bralatec.glide.request.target.Target;

import java.util.concurrent.ExecutionException;
import java.io.File;
import java.util.List;

/**
 * 图片加载入口：网络图片、网盘文件缩略图、本地文件与资源都经 Glide 显示到 ImageView 上，并管理缩略图预加载。
 * 每次显示计入加载中数量，结束（成功或失败）或超时后通知预加载器继续。
 */
public class ImageLoader {
    public static final String TAG = "ImageLoader";
    /** 加载超过这个时间仍未结束时，不再等它，预加载继续 */
    public static final long LOAD_TIMEOUT_MILLIS = 10000L;

    private static volatile ImageLoader instance;

    public Context mContext;
    public ImageUrlHelper mUrlHelper;
    public GlidePreLoadManager mPreLoadManager;
    public Handler mHandler;
    public int mLoadingCount;
    public boolean mWifiConnected;
    public int mDefaultIcon;
    private final Runnable mTimeout = new ImageLoader$6(this);

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private ImageLoader() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /** 在 Application 创建时调用一次 */
    public synchronized void init(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mUrlHelper = new ImageUrlHelper(mContext);
        mPreLoadManager = new GlidePreLoadManager(mContext, mUrlHelper);
    }

    /** 开始预加载（Wi-Fi 下空闲时执行） */
    public void start() {
        if (mPreLoadManager != null) {
            mPreLoadManager.setPreLoadEnabled(true);
            mPreLoadManager.setIdleEnabled(mWifiConnected);
        }
    }

    public void setWifiConnected(boolean wifi) {
        mWifiConnected = wifi;
        if (mPreLoadManager != null && mLoadingCount == 0) {
            mPreLoadManager.setIdleEnabled(wifi);
        }
    }

    public void onNetworkStateChanged(boolean isConnected, boolean isWifi) {
        setWifiConnected(isConnected && isWifi);
    }

    public ImageUrlHelper getUrlHelper() {
        return mUrlHelper;
    }

    public ImageUrlHelper getImageUrlHelper() {
        return mUrlHelper;
    }

    public String getThumbnailUrl(DownloadRequest request, ThumbnailSizeType sizeType) {
        return mUrlHelper.getThumbnailUrl(request, sizeType);
    }

    public String buildThumbnailUrl(DownloadRequest request, ThumbnailSizeType sizeType) {
        return getThumbnailUrl(request, sizeType);
    }

    public int getLoadingCount() {
        return mLoadingCount;
    }

    // ---- 显示：网络图片

    public void displayImage(String url, ImageView view) {
        show(null, url, url, options(0, 0, 0, true), view, null);
    }

    public void displayImage(String url, int defaultResId, boolean crossFade, ImageView view,
                             GlideLoadingListener listener) {
        show(null, url, url, options(defaultResId, defaultResId, defaultResId, crossFade), view, listener);
    }

    public void displayImage(String url, ImageView view, int defaultResId, GlideLoadingListener listener) {
        show(null, url, url, options(defaultResId, defaultResId, defaultResId, true), view, listener);
    }

    public void displayImage(String url, int defaultResId, ImageView view, boolean crossFade) {
        show(null, url, url, options(defaultResId, defaultResId, defaultResId, crossFade), view, null);
    }

    public void displayImage(String url, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                             ImageView view, GlideLoadingListener listener) {
        show(null, url, url, options(defaultResId, loadingResId, failResId, crossFade), view, listener);
    }

    public void displayImage(String url, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                             boolean skipMemoryCache, ImageView view, GlideLoadingListener listener) {
        RequestOptions options = options(defaultResId, loadingResId, failResId, crossFade).skipMemoryCache(skipMemoryCache);
        show(null, url, url, options, view, listener);
    }

    public void displayImage(String url, Drawable defaultDrawable, Drawable loadingDrawable, Drawable failDrawable,
                             boolean crossFade, ImageView view, GlideLoadingListener listener) {
        RequestOptions options = new RequestOptions().placeholder(loadingDrawable != null ? loadingDrawable : defaultDrawable)
                .error(failDrawable != null ? failDrawable : defaultDrawable);
        if (!crossFade) {
            options.dontAnimate();
        }
        show(null, url, url, options, view, listener);
    }

    /** url 从 uri 下载，按 cacheKey 缓存 */
    public void displayImage(String uri, String cacheKey, int defaultResId, int loadingResId, int failResId,
                             boolean crossFade, ImageView view, GlideLoadingListener listener) {
        show(null, source(cacheKey, uri), uri, options(defaultResId, loadingResId, failResId, crossFade), view,
                listener);
    }

    public void displayImage(Fragment fragment, String url, RequestOptions options, ImageView view,
                             GlideLoadingListener listener) {
        show(fragment, url, url, new RequestOptions().apply(options), view, listener);
    }

    /** 网盘文件按尺寸类型显示缩略图 */
    public void displayImage(String path, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                             ThumbnailSizeType sizeType, ImageView view, GlideLoadingListener listener) {
        displayThumbnail(path, defaultResId, loadingResId, failResId, crossFade, sizeType, view, listener);
    }

    public void displayImage(int resId, ImageView view) {
        displayResource(resId, view);
    }

    public void display(String url, ImageView view, RequestOptions options, GlideLoadingListener listener) {
        show(null, url, url, new RequestOptions().apply(options), view, listener);
    }

    public void display(String url, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                        ImageView view, GlideLoadingListener listener) {
        displayImage(url, defaultResId, loadingResId, failResId, crossFade, view, listener);
    }

    /** 从 url 下载，按 cacheUrl 缓存 */
    public void display(String cacheUrl, String url, int defaultResId, int loadingResId, int failResId,
                        boolean crossFade, ImageView view, GlideLoadingListener listener) {
        show(null, source(cacheUrl, url), url, options(defaultResId, loadingResId, failResId, crossFade), view,
                listener);
    }

    public void display(DownloadRequest request, int defaultResId, int loadingResId, int failResId,
                        boolean crossFade, ThumbnailSizeType sizeType, ImageView view,
                        GlideLoadingListener listener) {
        displayThumbnail(request, defaultResId, loadingResId, failResId, crossFade, sizeType, view, listener);
    }

    /** 缩略图按 cacheKey 缓存；有原图地址时原图为主请求，缩略图先显示 */
    public void displayImageWithCacheKey(String thumbUrl, String originUrl, String cacheKey, ImageView view,
                                         RequestOptions options, GlideLoadingListener listener) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().apply(options);
        if (TextUtils.isEmpty(originUrl)) {
            show(null, source(cacheKey, thumbUrl), thumbUrl, requestOptions, view, listener);
            return;
        }
        GlideRequestManager manager = manager(null);
        RequestBuilder<Drawable> thumbnail = manager.load(source(cacheKey, thumbUrl)).apply(requestOptions);
        startLoad();
        manager.load(originUrl).apply(requestOptions).thumbnail(thumbnail).listener(new ImageLoader$1(this, originUrl))
                .into(new ImageLoadListenerTarget(view, listener));
    }

    public void loadUrl(String originalUrl, String requestUrl, String cacheUrl, ImageView view,
                        RequestOptions options, GlideLoadingListener listener) {
        show(null, source(cacheUrl, requestUrl), originalUrl, new RequestOptions().apply(options), view, listener);
    }

    public void loadLocal(String path, RequestOptions options, ImageView view, GlideLoadingListener listener) {
        show(null, path, path, new RequestOptions().apply(options), view, listener);
    }

    public void loadImage(String url, ImageView view, GlideLoadingListener listener) {
        show(null, url, url, options(0, 0, 0, true), view, listener);
    }

    public void loadImage(String url, int defaultResId, ImageView view, boolean crossFade) {
        displayImage(url, defaultResId, view, crossFade);
    }

    public void loadImage(String url, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                          ImageView view, GlideLoadingListener listener) {
        displayImage(url, defaultResId, loadingResId, failResId, crossFade, view, listener);
    }

    public void loadImage(String path, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                          ThumbnailSizeType sizeType, ImageView view, GlideLoadingListener listener) {
        displayThumbnail(path, defaultResId, loadingResId, failResId, crossFade, sizeType, view, listener);
    }

    public void loadImage(DownloadRequest request, int defaultResId, int loadingResId, int failResId,
                          boolean crossFade, ThumbnailSizeType sizeType, ImageView view,
                          GlideLoadingListener listener) {
        displayThumbnail(request, defaultResId, loadingResId, failResId, crossFade, sizeType, view, listener);
    }

    /** 不显示到控件，只取位图：结果交给 listener（view 为 null） */
    public void loadImage(String url, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                          boolean skipMemoryCache, GlideLoadingListener listener) {
        RequestOptions options = options(defaultResId, loadingResId, failResId, crossFade).skipMemoryCache(skipMemoryCache);
        startLoad();
        manager(null).asBitmap().load(url).apply(options).listener(new ImageLoader$12(this, listener, url)).preload();
    }

    /** 取网盘文件缩略图的位图，结果交给 listener（view 为 null） */
    public void loadImage(DownloadRequest request, GlideLoadingListener listener) {
        String url = getThumbnailUrl(request, ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
        startLoad();
        manager(null).asBitmap().load(url).listener(new ImageLoader$13(this, listener, url)).preload();
    }

    public void loadThumbnail(String path, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                              ThumbnailSizeType sizeType, ImageView view, GlideLoadingListener listener) {
        displayThumbnail(path, defaultResId, loadingResId, failResId, crossFade, sizeType, view, listener);
    }

    public void loadThumbnail(DownloadRequest request, int defaultResId, int loadingResId, int failResId,
                              boolean crossFade, ThumbnailSizeType sizeType, ImageView view,
                              GlideLoadingListener listener) {
        displayThumbnail(request, defaultResId, loadingResId, failResId, crossFade, sizeType, view, listener);
    }

    public void load(String path, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                     ThumbnailSizeType sizeType, ImageView view, GlideLoadingListener listener) {
        displayThumbnail(path, defaultResId, loadingResId, failResId, crossFade, sizeType, view, listener);
    }

    public void load(String url, int defaultResId, boolean crossFade, ImageView view, GlideLoadingListener listener) {
        displayImage(url, defaultResId, crossFade, view, listener);
    }

    /** 按父目录查询出的文件预加载缩略图 */
    public void load(Fragment fragment, ThumbnailSizeType sizeType, ImageLoadRequest request) {
        preload(fragment, sizeType, request);
    }

    /**
     * 同步取位图（不能在主线程调用）；加载失败时抛出 ExecutionException，被打断时为 null。
     * 宽高为 Integer.MIN_VALUE 时取原图尺寸
     */
    public Bitmap loadBitmapSync(String url, int width, int height) throws ExecutionException {
        try {
            return manager(null).asBitmap().load(url).submit(width, height).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            DebugLog.w(TAG, "loadBitmapSync interrupted");
            return null;
        }
    }

    // ---- 显示：网盘文件与本地文件的缩略图

    public void displayThumbnail(String path, int defaultResId, int loadingResId, int failResId, boolean crossFade,
                                 ThumbnailSizeType sizeType, ImageView view, GlideLoadingListener listener) {
        displayThumbnail(new DownloadRequest(path, null), defaultResId, loadingResId, failResId, crossFade,
                sizeType, view, listener);
    }

    public void displayThumbnail(DownloadRequest request, int defaultResId, int loadingResId, int failResId,
                                 boolean crossFade, ThumbnailSizeType sizeType, ImageView view,
                                 GlideLoadingListener listener) {
        String url = mUrlHelper.getThumbnailUrl(request, sizeType);
        RequestOptions options = options(defaultResId, loadingResId, failResId, crossFade);
        ImageSize size = mUrlHelper.getImageSize(sizeType);
        if (size != null && sizeType != ThumbnailSizeType.FULL_SCREEN_THUMBNAIL_SIZE) {
            options.override(size.mWidth, size.mHeight);
        }
        show(null, url, url, options, view, listener);
    }

    public void displayLocalImage(String path, ImageView view, int defaultResId, int loadingResId, int failResId,
                                  GlideLoadingListener listener) {
        show(null, path, path, options(defaultResId, loadingResId, failResId, true), view, listener);
    }

    /** 本地视频的缩略图（媒体库视频 id） */
    public void displayVideoThumbnail(long videoId, ImageView view, int defaultResId) {
        Uri uri = Uri.parse("thumbnail://video?category=1&id=" + videoId);
        show(null, uri, uri.toString(), options(defaultResId, defaultResId, defaultResId, true), view, null);
    }

    public void loadFile(File file, ImageView view) {
        if (view == null || file == null) {
            return;
        }
        manager(null).load(file).listener(new ImageLoader$10(this, file)).into(new ImageLoadListenerTarget(view));
    }

    public void displayFile(File file, ImageView view) {
        loadFile(file, view);
    }

    // ---- 显示：资源（先取消这个控件上未完成的加载，免得旧图覆盖）

    public void displayResource(int resId, ImageView view) {
        if (view == null) {
            return;
        }
        clear(view);
        view.setImageResource(resId);
    }

    public void displayResource(Drawable drawable, ImageView view) {
        if (view == null) {
            return;
        }
        clear(view);
        view.setImageDrawable(drawable);
    }

    public void displayResImage(int resId, ImageView view) {
        displayResource(resId, view);
    }

    public void displayResImage(int resId, int placeholderResId, ImageView view) {
        if (view == null) {
            return;
        }
        startLoad();
        manager(null).load(resId).apply(options(placeholderResId, placeholderResId, placeholderResId, true))
                .listener(new ImageLoader$1(this, String.valueOf(resId))).into(new ImageLoadListenerTarget(view));
    }

    public void displayImageResource(int resId, ImageView view) {
        displayResource(resId, view);
    }

    public void loadImageResource(int resId, ImageView view) {
        displayResource(resId, view);
    }

    public void displayIcon(int resId, ImageView view) {
        displayResource(resId, view);
    }

    public void displayDrawable(int resId, ImageView view) {
        displayResource(resId, view);
    }

    public void displayDefault(int resId, ImageView view) {
        displayResource(resId, view);
    }

    public void setDefaultIcon(int resId, ImageView view) {
        mDefaultIcon = resId;
        displayResource(resId, view);
    }

    /** 取消控件上的加载 */
    public void clear(ImageView view) {
        if (view != null && mContext != null) {
            manager(null).clear(view);
        }
    }

    // ---- 预加载

    public void preload(Fragment fragment, List<DownloadRequest> requests, ThumbnailSizeType sizeType) {
        mPreLoadManager.preLoadModels(fragment, requests, sizeType);
    }

    public void preload(Fragment fragment, String path, String appPrefix) {
        mPreLoadManager.preLoadPath(fragment, path, appPrefix);
    }

    public void preload(String url, RequestOptions options) {
        mPreLoadManager.preLoadPathWithResult(null, url, null, options, null, null);
    }

    public void preload(Fragment fragment, ThumbnailSizeType sizeType, ImageLoadRequest request) {
        mPreLoadManager.preLoadWithListener(fragment, sizeType, request);
    }

    public void preLoad(Fragment fragment, String url, ThumbnailSizeType sizeType,
                        IImagePreLoadTask.PreLoadResultListener listener) {
        mPreLoadManager.preLoadUrlWithResult(fragment, url, sizeType, listener);
    }

    public void addPreLoadIdleListener(IGlidePreLoadIdleListener listener) {
        mPreLoadManager.addIdleListener(listener);
    }

    // ---- 缓存

    public RequestOptions buildRequestOptions(String url, RequestOptions base) {
        return new RequestOptions().apply(base);
    }

    /**
     * 缓存中的文件：key 是存在的本地文件时即为它；否则在后台线程里查 Glide 的磁盘缓存（只读缓存，不下载），主线程上为 null
     */
    public File getCacheFile(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File local = new File(key);
        if (local.isFile()) {
            return local;
        }
        if (mContext == null || Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        try {
            return manager(null).downloadOnly().load(key).apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public String getCachedPath(String url) {
        File file = getCacheFile(url);
        return file == null ? null : file.getAbsolutePath();
    }

    public boolean isCached(String md5, int width, int height) {
        return getCacheFile(md5 + width + height) != null;
    }

    /** 文件改名或删除后，它的缩略图可以再次预加载 */
    public void invalidate(String path) {
        if (!TextUtils.isEmpty(path) && mUrlHelper != null) {
            PreLoadFilter.getInstance().remove(mUrlHelper.getCacheUrl(path));
        }
    }

    /** Glide empties its memory caches on the main thread only; the file jobs call this from theirs. */
    public void clearMemoryCache() {
        if (mContext != null) {
            new Handler(Looper.getMainLooper()).post(() -> GlideApp.get(mContext).clearMemory());
        }
    }

    public void clearDiskCache() {
        if (mContext == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                GlideApp.get(mContext).clearDiskCache();
            }
        }, "ImageLoader-clearDiskCache").start();
    }

    public void clearCache() {
        PreLoadFilter.getInstance().clear();
        clearMemoryCache();
    }

    /** 服务退出时释放：预加载记录与内存缓存 */
    public void release() {
        clearCache();
    }

    // ---- 加载结束

    public void handleResourceReady(String url, Request request, DataSource dataSource, boolean isBitmap,
                                    boolean fromDiskCache) {
        String from;
        switch (dataSource == null ? 0 : ImageLoader$7.$SwitchMap$com$netdisk$glide$load$DataSource[dataSource.ordinal()]) {
            case 1:
                from = "network";
                break;
            case 2:
            case 3:
                from = "disk";
                break;
            case 4:
                from = "memory";
                break;
            case 5:
                from = "local";
                break;
            default:
                from = "unknown";
                break;
        }
        DebugLog.d(TAG, "loaded from " + from + (isBitmap ? " (bitmap) " : " ") + url);
        finishLoad();
    }

    public void handleResource(String url, Request request, DataSource dataSource, boolean isBitmap,
                               boolean fromDiskCache) {
        handleResourceReady(url, request, dataSource, isBitmap, fromDiskCache);
    }

    public void handleLoadFailed() {
        finishLoad();
    }

    public void handleLoadFailure() {
        handleLoadFailed();
    }

    /** 超时：不再等未结束的加载 */
    public static void onTimeout(ImageLoader loader) {
        DebugLog.d(TAG, "load timeout, loading " + loader.mLoadingCount);
        loader.mLoadingCount = 0;
        loader.onIdle();
    }

    private synchronized void startLoad() {
        mLoadingCount++;
        if (mPreLoadManager != null) {
            mPreLoadManager.setIdleEnabled(false);
        }
        mHandler.removeCallbacks(mTimeout);
        mHandler.postDelayed(mTimeout, LOAD_TIMEOUT_MILLIS);
    }

    private synchronized void finishLoad() {
        if (mLoadingCount > 0) {
            mLoadingCount--;
        }
        if (mLoadingCount == 0) {
            mHandler.removeCallbacks(mTimeout);
            onIdle();
        }
    }

    private void onIdle() {
        if (mPreLoadManager != null) {
            mPreLoadManager.onImageLoadFinish();
            mPreLoadManager.setIdleEnabled(mWifiConnected);
        }
    }

    // ---- 内部

    private GlideRequestManager manager(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            return GlideApp.with(fragment);
        }
        return GlideApp.with(mContext);
    }

    private static RequestOptions options(int defaultResId, int loadingResId, int failResId, boolean crossFade) {
        RequestOptions options = new RequestOptions();
        int placeholder = loadingResId > 0 ? loadingResId : defaultResId;
        if (placeholder > 0) {
            options.placeholder(placeholder);
        }
        int error = failResId > 0 ? failResId : defaultResId;
        if (error > 0) {
            options.error(error);
        }
        if (!crossFade) {
            options.dontAnimate();
        }
        return options;
    }

    /** 从 url 下载、按 cacheKey 缓存的模型；不是网络地址或没有 cacheKey 时就是 url 本身 */
    private static Object source(String cacheKey, String url) {
        if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(url) || !url.startsWith(ImageUrlHelper.HTTP_PREFIX)) {
            return url;
        }
        return new ImageUrlSource(cacheKey, url);
    }

    private void show(Fragment fragment, Object model, String url, RequestOptions options, ImageView view,
                      GlideLoadingListener listener) {
        if (view == null) {
            return;
        }
        startLoad();
        manager(fragment).load(model).apply(options).listener(new ImageLoader$1(this, url))
                .into(new ImageLoadListenerTarget(view, listener));
    }
}
