/*
 * A reply listing archive entries together with a total count and a float time; its public fields
 * are set by whoever builds it, and toString prints all three. Like the other models here, each
 * method first lets a Titan interceptor answer.
 */
package com.baidu.netdisk.preview.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class UnzipResponse extends BaseResponse {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ArrayList<UnzipFileInfo> list;
    public float time;
    public int total;

    /**
     * Without an interceptor nothing is set, so list starts null and total and time start at zero.
     */
    public UnzipResponse() {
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

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The list prints through ArrayList.toString with each entry's own toString, and a null
        // list prints as null; total 2 and time 0.5 give "UnzipResponse [total=2, time=0.5,
        // list=...]".
        return "UnzipResponse [total=" + this.total + ", time=" + this.time + ", list=" + this.list + "]";
    }
}
