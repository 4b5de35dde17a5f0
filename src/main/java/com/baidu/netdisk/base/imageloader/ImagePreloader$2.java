/*
 * Per-URL Glide listener for one preload batch. Each instance knows its index and URL, and shares
 * the counters, the result slot array and the timeout Handler with the rest of its batch and with
 * the timeout callback. Every finished load, success or failure, adds one to the finished count.
 * When that count reaches the total, the pending timeout message is removed and the collected URLs
 * are delivered. A success also writes its URL into its own slot, and a success at index 0 is
 * announced right away.
 */
package com.baidu.netdisk.base.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;

public final class ImagePreloader$2 implements RequestListener<Bitmap> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Counts completed loads in the batch, both successful and failed; it is compared with
     * val$totalCount.
     */
    public int[] val$finishedCount;
    /**
     * This URL's position in the request list; it is also its slot in val$loadedUrls, so the
     * delivered list keeps request order.
     */
    public int val$index;
    public IGlideLoadReady val$ready;
    public String val$url;
    public String[] val$loadedUrls;
    public int[] val$successCount;
    /**
     * Starts at the batch size; the timeout callback sets it to Integer.MAX_VALUE, after which the
     * finished >= total test can no longer pass.
     */
    public int[] val$totalCount;
    /**
     * Holds the pending timeout message; completion removes that message so the timeout callback
     * does not also fire.
     */
    public Handler val$timeoutHandler;

    public ImagePreloader$2(int[] finishedCount, int index, IGlideLoadReady ready, String url, String[] loadedUrls, int[] successCount, int[] totalCount, Handler handler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[8];
            newInitContext.initArgs = args;
            args[0] = finishedCount;
            args[1] = Integer.valueOf(index);
            args[2] = ready;
            args[3] = url;
            args[4] = loadedUrls;
            args[5] = successCount;
            args[6] = totalCount;
            args[7] = handler;
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int flagBits = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.val$finishedCount = finishedCount;
        this.val$index = index;
        this.val$ready = ready;
        this.val$url = url;
        this.val$loadedUrls = loadedUrls;
        this.val$successCount = successCount;
        this.val$totalCount = totalCount;
        this.val$timeoutHandler = handler;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(1048577, this, new Object[]{glideException, model, target, Boolean.valueOf(isFirstResource)});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        // A failed URL leaves its slot null, so toNonEmptyList drops it. Example: with three URLs
        // where the second fails, the counts end at finished 3 and success 2, and the last
        // callback delivers [first, third].
        final int[] iArr = this.val$finishedCount;
        iArr[0] = iArr[0] + 1;
        // minCount is not checked on this path, so a batch that finishes before the timeout is
        // delivered even if every load failed, in which case the list is empty.
        if (this.val$finishedCount[0] >= this.val$totalCount[0] && this.val$ready != null) {
            this.val$timeoutHandler.removeMessages(ImagePreloader.MSG_CHECK_TIMEOUT);
            this.val$ready.onLoadedList(ImagePreloader.toNonEmptyList(this.val$loadedUrls));
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{bitmap, model, target, dataSource, Boolean.valueOf(isFirstResource)});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        // Only the URL at index 0 is announced early through onLoaded, and only if it succeeds;
        // every other index waits for the list.
        if (this.val$index == 0 && this.val$ready != null) {
            this.val$ready.onLoaded(this.val$url);
        }
        // The slot is written before the counters are increased, so a completion triggered by this
        // same callback already includes this URL.
        this.val$loadedUrls[this.val$index] = this.val$url;
        int[] iArr = this.val$finishedCount;
        iArr[0] = iArr[0] + 1;
        iArr = this.val$successCount;
        iArr[0] = iArr[0] + 1;
        if (this.val$finishedCount[0] >= this.val$totalCount[0] && this.val$ready != null) {
            this.val$timeoutHandler.removeMessages(ImagePreloader.MSG_CHECK_TIMEOUT);
            this.val$ready.onLoadedList(ImagePreloader.toNonEmptyList(this.val$loadedUrls));
        }
        return false;
    }
}
