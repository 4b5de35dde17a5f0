/*
 * Comparator used by sortShareList for any rule other than 0. It orders entries by serverMTime,
 * newest first, and returns 0 for equal times, so the stable Collections.sort keeps those entries
 * in their existing order.
 */
package com.baidu.netdisk.module.sharelink;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.Comparator;

public class ChainInfoAdapter$6 implements Comparator {
    public static Interceptable $ic;
    public final ChainInfoAdapter this$0;

    public ChainInfoAdapter$6(ChainInfoAdapter chainInfoAdapter) {
        this.this$0 = chainInfoAdapter;
    }

    @Override // java.util.Comparator
    public int compare(Object o1, Object o2) {
        return compareByTime((CloudFile) o1, (CloudFile) o2);
    }

    /**
     * 按修改时间进行排序，新的在前
     */
    public int compareByTime(CloudFile cloudFile1, CloudFile cloudFile2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048576, this, cloudFile1, cloudFile2);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        // Comparing instead of subtracting keeps the result at -1, 0 or 1. For example, times 100
        // and 200 return 1, placing the file modified at 200 first.
        if (cloudFile1.serverMTime < cloudFile2.serverMTime) {
            return 1;
        }
        return cloudFile1.serverMTime > cloudFile2.serverMTime ? -1 : 0;
    }
}
