/*
 * Holds the device call's reply as Gson maps it: a request id, an error code and an error message.
 * toString joins the three for logs, and, like the constructor, it defers to the static $ic
 * interceptor when that is set and returns a non-null result.
 */
package com.baidu.netdisk.statistics.activation.io.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

public class DeviceResponse {
    public static Interceptable $ic;
    public final static String TAG = "DeviceResponse";
    public transient FieldHolder $fh;

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    public DeviceResponse() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int initFlags = flag & 2;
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
            InterceptResult interceptResult = interceptable.invokeV(1048576, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        // For request_id 5, error_code 0 and no message this gives
        // request_id:5,error_code:0,error_msg:null.
        return "request_id:" + requestId + ",error_code:" + errorCode + ",error_msg:" + errorMsg;
    }
}
