/*
 * Turns a device API response into a success flag. The body is read as JSON into a DeviceResponse
 * with Gson, Gson failures are rethrown as JSONException or IOException, and the result is true
 * only when errorCode is 0. When the static $ic hook is set, it may take over the constructor or
 * parse.
 */
package com.baidu.netdisk.device.devicepush.network.devicelist;

import com.baidu.netdisk.device.devicepush.network.model.DeviceResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class BaseDeviceParser implements IApiResultParseable<Boolean> {

    /**
     * Static hook read at the start of the constructor and of parse. While it is null, both run
     * their own bodies.
     */
    public static Interceptable $ic;

    public static final String TAG = "BaseDeviceParser";

    public transient FieldHolder $fh;

    /**
     * If $ic is set and the flag it leaves in the init context has bit 1 set, the hook runs the
     * constructor body and this one returns early.
     */
    public BaseDeviceParser() {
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
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result replaces the whole parse, with its objValue cast to Boolean.
            // A null result falls through to local parsing.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (Boolean) interceptResult.objValue;
            }
        }
        DeviceResponse result = null;
        try {
            String content = response.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            result = gson.fromJson(content, DeviceResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        KernelLog.d(TAG, "DeviceResponse:" + result);
        // Gson returns null for null content, and that case is raised as a parse error rather than
        // returned as false.
        if (result == null) {
            throw new JSONException("BaseDeviceParser JsonParser is null.");
        }
        // A non-zero code is not thrown as RemoteException here. errorCode 0 gives true, and any
        // other value, such as 5, gives false.
        return result.errorCode == 0;
    }
}
