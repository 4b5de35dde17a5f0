/*
 * Holds string keys and a three-value mode flag for video preview as static constants; the only
 * code is a constructor that a Titan patch can replace.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoConstants2 {
    public static Interceptable $ic;
    public static final String appkey = "YOUR_APP_KEY";
    public static final String secretKey = "YOUR_SECRET_KEY";
    /**
     * The mode values run from -1 for a mode never set, through 0 for off, to 1 for on.
     */
    public static final int MODE_UNSET = -1;
    public static final int MODE_NONE = 0;
    public static final int MODE_ENABLED = 1;
    public transient FieldHolder $fh;

    public VideoConstants2() {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            // Bit 1 of the flag means the patch ran the constructor body itself, so returning here
            // skips the rest.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }
}
