/*
 * Builds a lookup table from DataSource ordinal to a small case number (REMOTE 1, DATA_DISK_CACHE
 * 2, RESOURCE_DISK_CACHE 3, MEMORY_CACHE 4, LOCAL 5), so a switch can branch on a DataSource by
 * int. The table is filled from the runtime ordinals when the class loads, which keeps the case
 * numbers fixed even if the enum constants are reordered.
 */
package com.baidu.netdisk.base.imageloader;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.bralatec.glide.load.DataSource;

public class ImageLoader$7 {
    /**
     * Indexed by DataSource.ordinal(); any constant not listed below keeps 0, which matches no
     * case, so if MEMORY_CACHE had ordinal 0, slot 0 would hold 4.
     */
    public static int[] $SwitchMap$com$netdisk$glide$load$DataSource;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // A static-initializer interceptor may supply the instance interceptor for $ic; if its
        // result sets bit 1, the table is not built and this field stays null.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-211560799,
                        "Lcom/baidu/netdisk/base/imageloader/c$7;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-211560799, "Lcom/baidu/netdisk/base/imageloader/c$7;");
                        break clinit;
                    }
                }
            }
            // Sized from the runtime enum, so every constant present at run time has a slot.
            $SwitchMap$com$netdisk$glide$load$DataSource = new int[DataSource.values().length];
            // Each assignment has its own try block, so a constant missing from the runtime
            // DataSource enum (NoSuchFieldError) skips only that entry and the rest of the table
            // is still filled.
            try {
                ImageLoader$7.$SwitchMap$com$netdisk$glide$load$DataSource[DataSource.REMOTE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                ImageLoader$7.$SwitchMap$com$netdisk$glide$load$DataSource[DataSource.DATA_DISK_CACHE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                ImageLoader$7.$SwitchMap$com$netdisk$glide$load$DataSource[DataSource.RESOURCE_DISK_CACHE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                ImageLoader$7.$SwitchMap$com$netdisk$glide$load$DataSource[DataSource.MEMORY_CACHE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                ImageLoader$7.$SwitchMap$com$netdisk$glide$load$DataSource[DataSource.LOCAL.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
        }
    }
}
