/*
 * Checks the result of a bind-push request. The body is parsed with Gson into a DeviceResponse,
 * and Gson failures surface as JSONException or IOException. A non-zero errorCode is thrown as
 * RemoteException, so the local path only ever returns true and callers learn of failure through
 * exceptions. The static $ic hook may replace the constructor or parse.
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

public class BindPushToDeviceParser implements IApiResultParseable<Boolean> {

    public static Interceptable $ic;

    public static final String TAG = "BindPushToDeviceParser";

    public transient FieldHolder $fh;

    /**
     * When $ic is set and its init flag has bit 1 set, the hook runs the constructor body instead
     * and this one returns early.
     */
    public BindPushToDeviceParser() {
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
            // A non-null hook result is returned directly as the Boolean and skips all parsing
            // below.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (Boolean) interceptResult.objValue;
            }
        }
        DeviceResponse result = null;
        try {
            String content = response.getContent();
            KernelLog.d(TAG, "bind result:" + content);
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
        // Covers null content, for which Gson returns null.
        if (result == null) {
            throw new JSONException("BindPushToDeviceParser JsonParser is null.");
        }
        // The server's code travels in the exception with no message. For example, errorCode 9
        // throws RemoteException(9, null).
        if (result.errorCode != 0) {
            throw new RemoteException(result.errorCode, null);
        }
        // Reached only when errorCode is 0, so false is never returned from this path.
        return true;
    }
}
