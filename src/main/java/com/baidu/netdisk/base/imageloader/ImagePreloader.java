/*
 * Preloads a batch of image URLs into Glide's caches and reports the outcome through an
 * IGlideLoadReady listener. preload resolves each URL through the ImageLoader URL helper and
 * starts one Bitmap preload per URL, each with an ImagePreloader$2 listener. It also schedules an
 * ImagePreloader$1 timeout on a Handler; these objects share one-element counter arrays and a
 * result slot array. Whichever comes first, all loads finishing or the timeout message, delivers
 * the non-empty loaded URLs, and the timeout path resets instead when fewer than minCount loads
 * succeeded.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.bralatec.glide.GlideApp;
import com.bralatec.glide.load.DecodeFormat;

import java.util.ArrayList;

/**
 * 图片预加载工具
 */
public class ImagePreloader {
    public static Interceptable $ic;
    /**
     * The message code that the timeout Handler waits for and that completion removes.
     */
    public static final int MSG_CHECK_TIMEOUT = 20;
    public static final int TIMEOUT_MILLIS = 5000;
    public static final int MAX_CONCURRENT = 5;
    public transient FieldHolder $fh;

    public ImagePreloader() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int flagBits = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * Used by the listener and timeout classes; it only forwards to filterNonEmpty.
     */
    public static ArrayList toNonEmptyList(String[] urls) {
        return filterNonEmpty(urls);
    }

    /**
     * 预加载图片
     *
     * @param requestUrls 请求的url 数组
     * @param thumbType 缩略图类型
     * @param iGlideLoadReady 下载结果的监听
     * @param timeOut 超时时间
     * @param width 借以确定图片大小的长度，在长宽都大于零时有效，<=0 时将使用默认长宽
     * @param height 借以确定图片大小的高度，在长宽都大于零时有效，<=0 时将使用默认长宽
     * @param centerCrop 是否居中裁剪
     * @param minCount 超时时至少需要加载成功的数量，不足时回调重置
     */
    public static void preload(Context context, ArrayList<String> requestUrls, ThumbnailSizeType thumbType, IGlideLoadReady iGlideLoadReady, long timeOut, int width, int height, boolean centerCrop, int minCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65537, null, new Object[]{context, requestUrls, thumbType, iGlideLoadReady, Long.valueOf(timeOut), Integer.valueOf(width), Integer.valueOf(height), Boolean.valueOf(centerCrop), Integer.valueOf(minCount)}) == null) {
            // The counters live in one-element arrays so that the listener objects, which hold
            // only references, can update values shared across the batch.
            final int[] finishedCount = new int[1];
            final int[] successCount = new int[1];
            final int[] totalCount = new int[]{requestUrls.size()};
            final String[] loadedUrls = new String[requestUrls.size()];
            // An empty request list calls onReset right away and starts no loads and no timeout.
            if (totalCount[0] <= 0) {
                if (iGlideLoadReady != null) {
                    iGlideLoadReady.onReset();
                }
                return;
            }
            // new Handler(Callback) binds to the calling thread's Looper, so preload must run on a
            // thread that has one, such as the main thread; otherwise the Handler constructor
            // throws.
            Handler tulipHandler = new Handler(new ImagePreloader$1(iGlideLoadReady, successCount, minCount, totalCount, loadedUrls));
            // timeOut is the delay in milliseconds before the success count is checked.
            tulipHandler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, timeOut);
            for (int index = 0; index < requestUrls.size(); index++) {
                // Each raw URL is wrapped in a DownloadRequest and turned into the URL that is
                // actually loaded for the requested thumbnail type; this resolved URL is also the
                // one that appears in the delivered list.
                String url = ImageLoader.getInstance().getImageUrlHelper().resolveUrl(new DownloadRequest(requestUrls.get(index), ""), thumbType);
                // These options allow the memory cache, keep both source data and transformed
                // results on disk (DiskCacheStrategy.ALL), and prefer ARGB_8888 decoding.
                com.bralatec.glide.request.RequestOptions requestOptions = new com.bralatec.glide.request.RequestOptions().skipMemoryCache(false).diskCacheStrategy(com.bralatec.glide.load.engine.DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_ARGB_8888);
                // Both dimensions must be positive for the size override; for example, 200 by 0
                // keeps Glide's default size.
                if (width > 0 && height > 0) {
                    requestOptions = requestOptions.override(width, height);
                }
                if (centerCrop) {
                    requestOptions = requestOptions.centerCrop();
                }
                // preload() fills Glide's caches without a view target; the listener gets this
                // URL's index, so results land in request order.
                GlideApp.with(context).asBitmap().load(url).listener(new ImagePreloader$2(finishedCount, index, iGlideLoadReady, url, loadedUrls, successCount, totalCount, tulipHandler)).apply(requestOptions).preload();
            }
        }
    }

    /**
     * Keeps request order and drops null and empty entries, and a null array gives an empty list;
     * for example, {"a", null, "", "b"} gives [a, b].
     */
    public static ArrayList<String> filterNonEmpty(String[] urls) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65538, null, urls);
            if (invokeL != null) {
                return (ArrayList) invokeL.objValue;
            }
        }
        ArrayList<String> result = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    result.add(url);
                }
            }
        }
        return result;
    }

}
