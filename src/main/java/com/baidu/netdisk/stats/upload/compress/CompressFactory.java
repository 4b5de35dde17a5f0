/*
 * Maps a compression type code to an ICompress implementation, building a new ZipCompress on each
 * request for the zip type.
 */
package com.baidu.netdisk.stats.upload.compress;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CompressFactory {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public static final String TAG = "StatsConpressFactory";

    public CompressFactory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Only type 1, ICompress.TYPE_ZIP, yields an instance. TYPE_NONE (0) and any unknown code
     * return null, so callers must check the result before calling compress. A non-null result
     * from the $ic hook is returned instead.
     */
    public ICompress createCompress(int type) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048576, this, type)) != null) {
            return (ICompress) invokeI.objValue;
        }
        if (type == 1) {
            return new ZipCompress();
        }
        return null;
    }
}
