/*
 * Response model that adds one string field, fgid, to BaseResponse. Its constructor hands control
 * to the Titan hook in $ic when one is installed.
 */
package com.baidu.netdisk.transfer.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class QueryFgidResponse extends BaseResponse {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String fgid;

    public QueryFgidResponse() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // The hook runs first. If it sets bit 1 of the flag, it receives this instance, runs
            // its own init body, and the constructor returns at once.
            if ((i & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
