/*
 * Timeout callback for ImagePreloader.preload. When the delayed check message arrives, it uses the
 * shared success counter to decide whether enough images loaded in time. It reads the same
 * one-element arrays that the per-URL listeners update. It then closes the batch by raising the
 * shared total, so those listeners can no longer report completion.
 */
package com.baidu.netdisk.base.imageloader;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ImagePreloader$1 implements Handler.Callback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * These one-element arrays are shared with every ImagePreloader$2 in the same batch; wrapping
     * the value in an array lets each side see the other's updates.
     */
    public int[] val$successCount;
    public IGlideLoadReady val$ready;
    public int val$minCount;
    public int[] val$totalCount;
    public String[] val$loadedUrls;

    public ImagePreloader$1(IGlideLoadReady ready, int[] successCount, int minCount, int[] totalCount, String[] loadedUrls) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[5];
            newInitContext.initArgs = args;
            args[0] = ready;
            args[1] = successCount;
            args[2] = Integer.valueOf(minCount);
            args[3] = totalCount;
            args[4] = loadedUrls;
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int flagBits = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.val$ready = ready;
        this.val$successCount = successCount;
        this.val$minCount = minCount;
        this.val$totalCount = totalCount;
        this.val$loadedUrls = loadedUrls;
    }

    @Override
    public boolean handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048576, this, message);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Other message codes return false, so the Handler's own handleMessage still gets them.
        if (message.what != ImagePreloader.MSG_CHECK_TIMEOUT) {
            return false;
        }
        // With a null listener nothing is reported and the total is left unchanged; the per-URL
        // listeners also skip delivery when ready is null.
        IGlideLoadReady ready = this.val$ready;
        if (ready != null) {
            // Example: with minCount 3 and 2 successes at timeout, onReset is called; with 3 or
            // more successes, the partial list is delivered without the URLs that failed or had
            // not finished.
            if (this.val$successCount[0] < this.val$minCount) {
                ready.onReset();
                // 总数设为最大值，之后的加载结果不会再触发完成回调
                this.val$totalCount[0] = Integer.MAX_VALUE;
            } else {
                ready.onLoadedList(ImagePreloader.toNonEmptyList(this.val$loadedUrls));
                // Raised here too, so a load that finishes after the timeout cannot deliver the
                // list a second time.
                this.val$totalCount[0] = Integer.MAX_VALUE;
            }
        }
        return true;
    }
}
