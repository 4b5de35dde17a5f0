/*
 * Comparator used by sortShareList when the stored rule is 0. The entry with the larger isDir
 * value comes first, and entries with equal isDir are ordered by filename using String.compareTo,
 * which is case-sensitive.
 */
package com.baidu.netdisk.module.sharelink;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.Comparator;

public class ChainInfoAdapter$5 implements Comparator {
    public static Interceptable $ic;
    public final ChainInfoAdapter this$0;

    public ChainInfoAdapter$5(ChainInfoAdapter chainInfoAdapter) {
        this.this$0 = chainInfoAdapter;
    }

    @Override // java.util.Comparator
    public int compare(Object o1, Object o2) {
        return compareByName((CloudFile) o1, (CloudFile) o2);
    }

    /**
     * 按文件名称进行排序，目录在前
     */
    public int compareByName(CloudFile cloudFile1, CloudFile cloudFile2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048576, this, cloudFile1, cloudFile2);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        // Negating the difference puts the larger isDir first: isDir 1 against 0 gives cVal 1, and
        // the result -1 places file1 ahead.
        int cVal = cloudFile1.isDir - cloudFile2.isDir;
        return cVal == 0 ? cloudFile1.filename.compareTo(cloudFile2.filename) : -cVal;
    }
}
