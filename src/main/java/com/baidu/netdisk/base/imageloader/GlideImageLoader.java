/*
 * Loads images into ImageViews asynchronously: each display call cancels the view's previous task,
 * packs its inputs into an ImageRequest and runs a LoadTask on a pool taken from GlideExecutor. On
 * that pool thread the task resolves a thumbnail URL, looks for disk-cached copies and a small
 * low-resolution placeholder, and builds a Glide request. It then posts the request's into() call
 * to the main thread through a Handler. A 100-entry LruCache, shared by every task of one loader,
 * maps md5, size type and user id to a resolved URL. The task re-checks cancellation and the
 * weakly held view between steps and stops quietly once either is gone.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.basemodule.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.bralatec.glide.Priority;
import com.bralatec.glide.GlideApp;
import com.bralatec.glide.load.engine.IPriority;
import com.bralatec.glide.load.engine.executor.GlideExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class GlideImageLoader {
    public static final String TAG = "GlideAsyncRequester";
    public ImageLoader fileCache;
    public ImageUrlHelper urlBuilder;
    /**
     * Assigned in the constructor by casting GlideExecutor.aPc().aPf(), so construction throws
     * ClassCastException if that executor is not a ThreadPoolExecutor.
     */
    public ThreadPoolExecutor executor;
    public Context mContext;
    /**
     * Bound to the main looper, so every Runnable posted by a LoadTask runs on the UI thread.
     */
    public Handler mUiHandler;
    /**
     * Keys are md5 plus size type plus user id, values are thumbnail URLs; android.util.LruCache
     * synchronizes its methods, so pool threads can share it.
     */
    public LruCache<String, String> urlCache = new LruCache(100); // 缓存100个

    public GlideImageLoader(Context context, ImageLoader fileCache, ImageUrlHelper helper) {
        mContext = context;
        this.fileCache = fileCache;
        urlBuilder = helper;
        // Every task from this loader goes to this one pool; the loader builds no thread of its
        // own.
        executor = (ThreadPoolExecutor) GlideExecutor.aPc().aPf();
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Unlike displayImage, the URL is supplied directly, and the placeholder is shown at once on
     * the calling thread before the background work starts.
     */
    public void displayUrl(Fragment fragment, String localPath, String url, String remoteUrl,
                           com.bralatec.glide.request.RequestOptions requestOptions, ImageView imageView, GlideLoadingListener listener) {
        // Cancelling first stops a stale task on a recycled view from showing an old image after
        // the new one is requested.
        cancelRequest(imageView);
        Drawable drawable = requestOptions.getPlaceholderDrawable();
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }

        ImageRequest request = new ImageRequest();
        request.fragmentRef = new WeakReference<>(fragment);
        request.localPath = localPath;
        request.url = url;
        request.remoteUrl = remoteUrl;
        request.requestOptions = requestOptions;
        request.imageViewRef = new WeakReference<>(imageView);
        request.listener = listener;

        LoadTask task = new LoadTask(request, fileCache, urlBuilder, mUiHandler, mContext, urlCache);
        // The view's tag holds the live task, which is what cancelRequest reads the next time this
        // view is bound.
        imageView.setTag(R.id.time_line_image_tag_request, task);
        executor.execute(task);
    }

    /**
     * No URL is passed here; the task derives one from fileInfo and sizeType and may reuse a
     * cached URL for the same md5, size and user.
     */
    public void displayImage(Fragment fragment, String localPath, DownloadRequest fileInfo, ThumbnailSizeType sizeType,
                             String remoteUrl, com.bralatec.glide.request.RequestOptions requestOptions, ImageView imageView, GlideLoadingListener listener) {
        cancelRequest(imageView);

        ImageRequest request = new ImageRequest();
        request.fragmentRef = new WeakReference<Fragment>(fragment);
        request.localPath = localPath;
        request.fileInfo = fileInfo;
        request.sizeType = sizeType;
        request.remoteUrl = remoteUrl;
        request.requestOptions = requestOptions;
        request.imageViewRef = new WeakReference<>(imageView);
        request.listener = listener;

        LoadTask task = new LoadTask(request, fileCache, urlBuilder, mUiHandler, mContext, urlCache);
        imageView.setTag(R.id.time_line_image_tag_request, task);
        executor.execute(task);
    }

    /**
     * Only flags the tagged task; work already posted to Glide is not withdrawn. A null view or
     * missing tag does nothing, and the result is true in every case.
     */
    public boolean cancelRequest(ImageView imageView) {

        if (imageView != null) {
            LoadTask task = (LoadTask) imageView.getTag(R.id.time_line_image_tag_request);
            if (task != null) {
                task.cancel();
            }
        }
        return true;
    }

    /**
     * startsWith(HTTP_PREFIX) accepts both http and https URLs; the three parameter names are the
     * query keys read from thumbnail URLs in loadImage.
     */
    public static final String HTTP_PREFIX = "http";
    public static final String PATH_PARAM = "path";
    public static final String MD5_PARAM = "md5";
    public static final String SIZE_PARAM = "size";
    public static final boolean ENABLED = true;

    /**
     * Runs one ImageRequest on a pool thread. Ordering compares priority ordinals, so compareTo
     * throws ClassCastException when given anything that is not an IPriority.
     */
    public static class LoadTask implements IPriority, Comparable, Runnable {
        /**
         * Set by cancel() from the caller's thread and polled by isInValid at each checkpoint; a
         * task cancelled after its final post may still apply its image.
         */
        public boolean cancelled = false;

        /**
         * Every task starts as HIGH; the Glide main request itself is later given NORMAL in
         * loadImage.
         */
        public Priority priority = Priority.HIGH;
        public ImageRequest request;
        public ImageLoader fileCache;
        public ImageUrlHelper urlBuilder;
        public Handler mUiHandler;
        public Context mContext;
        public LruCache<String, String> urlCache;

        public LoadTask(ImageRequest request, ImageLoader fileCache, ImageUrlHelper helper, Handler handler, Context context, LruCache<String, String> lruCache) {
            this.request = request;
            this.fileCache = fileCache;
            this.urlBuilder = helper;
            this.mUiHandler = handler;
            this.mContext = context;
            urlCache = lruCache;
        }

        /**
         * Delegates to comparePriority, so two tasks with equal priority compare as 0.
         */
        @Override
        public int compareTo(@NonNull Object other) {
            return comparePriority((IPriority) other);
        }

        public void run() {
            loadImage(request);
        }

        public void cancel() {
            cancelled = true;
        }

        /**
         * True once the task is cancelled or the weakly held view has been collected; fragmentRef
         * is not checked because a missing fragment falls back to the Context.
         */
        private boolean isInValid() {
            if (cancelled || request == null || request.imageViewRef == null || (request.imageViewRef.get()) == null) {
                return true;
            }

            return false;
        }

        /**
         * Runs on the pool thread. isInValid is re-checked after each slow step (cache lookups,
         * disk decoding, building the request) because the view can be rebound or collected
         * meanwhile.
         */
        private void loadImage(final ImageRequest request) {
            if (isInValid()) {
                return;
            }
            /** 优先使用已缓存的图片地址，若该尺寸的图片已在缓存中则直接显示 */
            if (request.fileInfo != null && TextUtils.isEmpty(request.url) &&
                    !TextUtils.isEmpty(request.fileInfo.mMd5)) {
                // Only used when no URL was given; the key mixes md5, size type and user id so
                // different sizes or accounts never share a URL.
                StringBuffer urlBuffer = new StringBuffer(request.fileInfo.mMd5).append(request.sizeType)
                        .append(AccountUtils.getInstance().getUid());
                request.url = urlCache.get(urlBuffer.toString());
                if (!TextUtils.isEmpty(request.url)) {
                    ImageSize imageSize = urlBuilder.getImageSize(request.sizeType);
                    if (imageSize != null) {
                        try {
                            // Fast path: with a remembered URL and the image already cached at
                            // this size, the task skips building a request and loads the URL
                            // directly.
                            if (fileCache.isCached(request.fileInfo.mMd5, imageSize.mWidth, imageSize.mHeight)) {
                                // postAtFrontOfQueue puts this ahead of other queued UI work, so
                                // an image already in cache appears before pending requests;
                                // validity is checked again on the UI thread.
                                mUiHandler.postAtFrontOfQueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isTaskInvalid(LoadTask.this)) {
                                            return;
                                        }
                                        applyToView(LoadTask.this, request, request.imageViewRef.get());
                                    }
                                });
                                return;
                            }
                        } catch (Exception e) {
                            KernelLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }
            }

            // Reached when the fast path did not return; the new URL is remembered so the next
            // request for the same md5, size and user takes the fast path.
            if (TextUtils.isEmpty(request.url) && request.fileInfo != null && request.sizeType != null) {
                request.url = urlBuilder.getThumbnailUrl(request.fileInfo, request.sizeType);
                if (!TextUtils.isEmpty(request.fileInfo.mMd5) && !TextUtils.isEmpty(request.url)) {
                    StringBuffer urlBuffer = new StringBuffer(request.fileInfo.mMd5).append(request.sizeType)
                            .append(AccountUtils.getInstance().getUid());
                    urlCache.put(urlBuffer.toString(), request.url);
                }
            }

            // 判断图片库是否已经有缓存
            if (request.fileInfo != null && request.fileInfo.mMd5 != null) {
                // Looks up a separate small cached copy keyed by md5 plus a fixed suffix; when it
                // decodes, it becomes the placeholder shown while the full image loads.
                File file = ImageLoader.getInstance().getCacheFile(request.fileInfo.mMd5 + "6464");
                if (file != null && file.exists()) {
                    Drawable cache = decodeSampled(file, request);
                    if (cache != null) {
                        // A null result from decodeSampled leaves the options unchanged, so
                        // decoding failures only cost the placeholder.
                        request.requestOptions.placeholder(cache);
                        request.requestOptions.useUnlimitedSourceGeneratorsPool(true);
                    }
                }
            }

            String url = request.url;
            String localPath = request.localPath;
            String remoteUrl = request.remoteUrl;
            Fragment fragment = request.fragmentRef.get();
            com.bralatec.glide.request.RequestOptions requestOptions = request.requestOptions;
            final GlideLoadingListener listener = request.listener;
            // Re-checked after the placeholder decode, which reads from disk and can take long
            // enough for the view to be rebound.
            if (isInValid()) {
                return;
            }
            final ImageLoadListenerTarget target = new ImageLoadListenerTarget(request.imageViewRef.get(), listener);
            target.setTagId(R.id.time_line_image_tag_position);
            /** 查找缓存 */
            File cacheFile = null;
            File glideCacheFile = null;
            // Only http(s) URLs are looked up by URL in the file cache; other strings go straight
            // to Glide as given.
            if (!TextUtils.isEmpty(url) && url.startsWith(HTTP_PREFIX)) {
                cacheFile = fileCache.getCacheFile(url);
            }

            // Without a direct hit, the path, md5 and size query parameters of the URL are used to
            // find a related cached file.
            if (cacheFile == null && !TextUtils.isEmpty(url) && url.startsWith(HTTP_PREFIX)) {
                final String path = Uri.parse(url).getQueryParameter(PATH_PARAM);
                final String md5 = Uri.parse(url).getQueryParameter(MD5_PARAM);
                final String size = Uri.parse(url).getQueryParameter(SIZE_PARAM);
                String fullUrl = urlBuilder.getSizeParam(ThumbnailSizeType.FULL_SCREEN_THUMBNAIL_SIZE);
                String listThumbnailUrl = urlBuilder.getSizeParam(ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
                // Any size other than full screen may be served from the file cached under
                // getCacheUrl(path); that file then replaces the network load.
                if (!TextUtils.isEmpty(size) && !size.equalsIgnoreCase(fullUrl) && !TextUtils.isEmpty(path)) {
                    String cacheUrl = urlBuilder.getCacheUrl(path);
                    KernelLog.i(TAG, "glideFile get cacheUrl = " + cacheUrl);
                    glideCacheFile = fileCache.getCacheFile(cacheUrl);
                }

                if (glideCacheFile == null && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(size)) {
                    // For a grid-size URL with no caller thumbnail, a preloaded grid copy of the
                    // same path and md5 is used as the thumbnail if it is on disk.
                    if (size.equalsIgnoreCase(listThumbnailUrl) && TextUtils.isEmpty(localPath)) {
                        DownloadRequest roundFamThumb = new DownloadRequest(path, md5);
                        String cacheKey = fileCache.buildThumbnailUrl(roundFamThumb, ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE);
                        File thumbFile = fileCache.getCacheFile(cacheKey);
                        if (thumbFile != null && thumbFile.exists()) {
                            localPath = thumbFile.getAbsolutePath();

                            KernelLog.d(TAG, "add thumbnail = " + localPath + " url = " + url);
                        }
                    }
                }
            }

            // Checked again because the cache lookups above touch disk and can be slow.
            if (isInValid()) {
                return;
            }

            // Tells ImageTargets whether the main image comes from a local cached file rather than
            // the network.
            boolean isDiskCache = glideCacheFile != null;
            ImageTargets targets = new ImageTargets(request.imageViewRef.get(), url, localPath, isDiskCache);
            ImageUrlSource glideUrlSource = null;
            // An http(s) remoteUrl wraps url and remoteUrl in an ImageUrlSource, which is loaded
            // instead of the bare url when neither cached file exists.
            if (!TextUtils.isEmpty(remoteUrl) && remoteUrl.startsWith(HTTP_PREFIX)) {
                glideUrlSource = new ImageUrlSource(url, remoteUrl);
            }
            com.bralatec.glide.RequestBuilder<Drawable> builder;
            // Glide is bound to the fragment only while its activity is alive and not finishing;
            // otherwise the loader's Context is used, so a closing screen never hosts the request.
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                if (cacheFile != null) {
                    builder = GlideApp.with(fragment).load(cacheFile);
                } else if (glideCacheFile != null) {
                    builder = GlideApp.with(fragment).load(glideCacheFile);
                } else {
                    builder = GlideApp.with(fragment).load(glideUrlSource == null ? url : glideUrlSource);
                }
                // The thumbnail request loads localPath with options built for that path, giving a
                // quick low-cost image before the main request completes.
                if (!TextUtils.isEmpty(localPath)) {
                    com.bralatec.glide.request.RequestOptions thumb = new com.bralatec.glide.request.RequestOptions();
                    com.bralatec.glide.request.RequestOptions request1 = fileCache.buildRequestOptions(localPath, requestOptions);
                    thumb.apply(request1);
                    builder.thumbnail(GlideApp.with(fragment).load(localPath).apply(thumb).listener(targets.thumbnailListener));
                }
            } else {
                if (cacheFile != null) {
                    builder = GlideApp.with(mContext).load(cacheFile);
                    KernelLog.i(TAG, "cacheFile get url = " + url);
                } else if (glideCacheFile != null) {
                    builder = GlideApp.with(mContext).load(glideCacheFile);
                    KernelLog.i(TAG, "glideFile get url = " + url);
                } else {
                    builder = GlideApp.with(mContext).load(glideUrlSource == null ? url : glideUrlSource);
                }
                if (!TextUtils.isEmpty(localPath)) {
                    com.bralatec.glide.request.RequestOptions thumb = new com.bralatec.glide.request.RequestOptions();
                    com.bralatec.glide.request.RequestOptions request1 = fileCache.buildRequestOptions(localPath, requestOptions);
                    thumb.apply(request1);
                    builder.thumbnail(GlideApp.with(mContext).load(localPath).apply(thumb).listener(targets.thumbnailListener));
                }
            }
            // The main request is built from the caller's options for this URL and given NORMAL
            // priority; a failure here is logged and the task ends without touching the view.
            com.bralatec.glide.request.RequestOptions mainOptions = fileCache.buildRequestOptions(url, requestOptions).priority(Priority.NORMAL);
            try {
                builder.apply(mainOptions).listener(targets.requestListener);
            } catch (Exception exception) {
                KernelLog.e(TAG, exception.getMessage());
                return;
            }
            // Last check before handing off; after this point the UI thread check is the only
            // remaining guard.
            if (isInValid()) {
                return;
            }
            final com.bralatec.glide.RequestBuilder<Drawable> finalRequestBuilder = builder;
            // into() runs on the UI thread through the main-looper handler, after one more
            // validity check there; exceptions from Glide are logged, not rethrown.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isTaskInvalid(LoadTask.this)) {
                            return;
                        }
                        finalRequestBuilder.into(target);
                    } catch (Exception ex) {
                        KernelLog.e(TAG, ex.getMessage());
                    }
                }
            });
        }

        /**
         * Decodes the file in two passes: the first reads only its dimensions, the second decodes
         * pixels scaled down by a power of two in RGB_565 to save memory. Any exception gives
         * null.
         */
        private Drawable decodeSampled(File file, ImageRequest request) {
            BitmapFactory.Options options;
            try {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (FileInputStream boundsStream = new FileInputStream(file)) {
                    BitmapFactory.decodeStream(boundsStream, null, options);
                }
                // Default target used when the view has already been collected or not laid out.
                int targetX = 300;
                int targetY = 300;
                ImageView view = request.imageViewRef.get();
                if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    targetX = view.getWidth();
                    targetY = view.getHeight();
                }

                // Doubles the factor while both halved dimensions still reach the target. Example:
                // a 1200x900 image with a 300x300 target goes 1 to 2, then stops because 900/2/2 =
                // 225 is below 300, giving a 600x450 bitmap.
                int _2power = 1;
                while ((options.outWidth / _2power / 2 >= targetX)
                        && (options.outHeight / _2power / 2 >= targetY)) {
                    _2power *= 2;
                }

                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = _2power;
                options.inJustDecodeBounds = false;
                Bitmap src;
                try (FileInputStream pixelStream = new FileInputStream(file)) {
                    src = BitmapFactory.decodeStream(pixelStream, null, options);
                }
                return new BitmapDrawable(src);
            } catch (Exception e) {
                KernelLog.d(TAG, "decodeFile Failed");
            }
            return null;
        }

        /**
         * Used only by the fast path, already on the UI thread: it loads the remembered URL at
         * once, with no thumbnail, and marks it as a disk-cache load.
         */
        private void loadIntoView(ImageRequest request, final ImageView imageView) {
            String url = request.url;
            String localPath = request.localPath;
            Fragment fragment = request.fragmentRef.get();
            com.bralatec.glide.request.RequestOptions requestOptions = request.requestOptions;
            final GlideLoadingListener listener = request.listener;
            ImageLoadListenerTarget imageLoadListenerTarget = new ImageLoadListenerTarget(imageView, listener);
            imageLoadListenerTarget.setTagId(R.id.time_line_image_tag_position);
            ImageTargets targets = new ImageTargets(imageView, url, localPath, true);
            com.bralatec.glide.RequestBuilder<Drawable> builder;
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                builder = GlideApp.with(fragment).load(url);
            } else {
                builder = GlideApp.with(mContext).load(url);
            }
            com.bralatec.glide.request.RequestOptions request1 = fileCache.buildRequestOptions(url, requestOptions);
            try {
                builder.apply(request1).listener(targets.requestListener).into(imageLoadListenerTarget);
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage());
            }
        }


        /**
         * Static entry points used by the anonymous Runnables to call the task's private methods.
         */
        public static void applyToView(LoadTask task, ImageRequest request, ImageView imageView) {
            task.loadIntoView(request, imageView);
        }

        public static boolean isTaskInvalid(LoadTask task) {
            return task.isInValid();
        }

        /**
         * Subtracts Priority ordinals, so the sign gives the order; if either getPriority call
         * throws, the two are treated as equal.
         */
        public int comparePriority(@NonNull IPriority other) {
            int ownPriority;
            int otherPriority;
            try {
                ownPriority = getPriority();
                otherPriority = other.getPriority();
            } catch (Exception e) {
                return 0;
            }
            return ownPriority - otherPriority;
        }

        @Override
        public int getPriority() {
            // Reports the enum ordinal of the priority field, which is HIGH unless changed.
            return priority.ordinal();
        }

        @Override
        public int getOrder() {
            return 0;
        }
    }


    /**
     * Plain holder for one display call's inputs; the view and fragment are held weakly so a
     * queued task never keeps a destroyed screen alive.
     */
    class ImageRequest {
        public String url;
        public String localPath;

        public DownloadRequest fileInfo;
        public ThumbnailSizeType sizeType;

        public String remoteUrl;
        public WeakReference<Fragment> fragmentRef;
        public com.bralatec.glide.request.RequestOptions requestOptions;
        public WeakReference<ImageView> imageViewRef;
        public GlideLoadingListener listener;

        /**
         * Private, so instances come only from the loader's display methods.
         */
        private ImageRequest() {
        }
    }

    /**
     * Names each thread it creates with a counter that starts at 1, e.g. "GlideAsyncRequester #1",
     * "#2"; the counter is atomic, so concurrent calls never reuse a number.
     */
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "GlideAsyncRequester #" + mCount.getAndIncrement());
        }
    };
}
