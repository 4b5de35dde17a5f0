/*
 * Builds a static table, indexed by VideoOperationType ordinal, that maps SHARE, DELETE, SAVE,
 * DOWNLOAD and MARK to the case numbers 1 to 5 for code that switches over that enum. Before
 * filling the table, the static initializer asks ClassClinitInterceptorStorage.$ic whether to take
 * over class setup. That interceptor may install this class's $ic, and when it sets bit 1 of its
 * flags the table is never built and the array stays null.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class VideoPlayerActivity$10 {
    /**
     * Any slot for a constant not listed stays 0 and so matches none of cases 1 to 5. For example,
     * if SAVE has ordinal 2, element 2 holds 3.
     */
    public static int[] $SwitchMap$com$baidu$netdisk$ui$preview$video$source$IVideoOperation$VideoOperationType;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable clinitInterceptable = ClassClinitInterceptorStorage.$ic;

        init: {
            if (clinitInterceptable != null) {
                InterceptResult result = clinitInterceptable
                        .invokeClinit(217491472, "Lcom/baidu/netdisk/ui/preview/video/VideoPlayerActivity$10;");

                if (result != null) {
                    // The returned interceptor is stored only when it is non-null; otherwise $ic
                    // keeps its default null.
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }

                    // After invokePostClinit, the labeled break skips the table build, so on this
                    // path the switch-map field is never assigned.
                    if ((result.flags & 1) != 0) {
                        clinitInterceptable.invokePostClinit(217491472, "Lcom/baidu/netdisk/ui/preview/video/VideoPlayerActivity$10;");
                        break init;
                    }
                }
            }

            // Ordinal lookup table for switching over VideoOperationType
            $SwitchMap$com$baidu$netdisk$ui$preview$video$source$IVideoOperation$VideoOperationType = new int[IVideoOperation.VideoOperationType.values().length];
            // Each NoSuchFieldError is swallowed, so a constant missing from the enum at run time
            // leaves its slot at 0 without stopping the remaining assignments.
            try {
                $SwitchMap$com$baidu$netdisk$ui$preview$video$source$IVideoOperation$VideoOperationType[IVideoOperation.VideoOperationType.SHARE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$netdisk$ui$preview$video$source$IVideoOperation$VideoOperationType[IVideoOperation.VideoOperationType.DELETE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$netdisk$ui$preview$video$source$IVideoOperation$VideoOperationType[IVideoOperation.VideoOperationType.SAVE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$netdisk$ui$preview$video$source$IVideoOperation$VideoOperationType[IVideoOperation.VideoOperationType.DOWNLOAD.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$netdisk$ui$preview$video$source$IVideoOperation$VideoOperationType[IVideoOperation.VideoOperationType.MARK.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
        }
    }
}
