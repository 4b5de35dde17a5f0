/*
 * Parses a device-bind response into a DeviceBindResponse. The untyped parse forwards to
 * parseDeviceBind, which reads the body with Gson and maps Gson failures to JSONException or
 * IOException. It throws JSONException for a null result and RemoteException for a non-zero
 * errorCode, so only responses with errorCode 0 are returned. The static $ic hook may replace the
 * constructor or parseDeviceBind.
 */
package com.baidu.netdisk.device.devicepush.network.devicelist;

import com.baidu.netdisk.device.devicepush.network.model.DeviceBindResponse;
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

/**
 * Uses the raw interface type, so parse returns Object. The typed result is available from
 * parseDeviceBind.
 */
public class DeviceBindParser implements IApiResultParseable {

    public static Interceptable $ic;

    public static final String TAG = "DeviceBindParser";

    public transient FieldHolder $fh;

    /**
     * If $ic is set and bit 1 of the flag it reports is on, the hook runs the constructor body and
     * this returns early.
     */
    public DeviceBindParser() {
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
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Forwarding keeps one body for both entry points, including the $ic check.
        return parseDeviceBind(response);
    }

    public DeviceBindResponse parseDeviceBind(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is returned as the DeviceBindResponse, skipping the parsing
            // below.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (DeviceBindResponse) interceptResult.objValue;
            }
        }
        DeviceBindResponse result = null;
        try {
            String content = response.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            result = gson.fromJson(content, DeviceBindResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Runs before the null check, so a null result logs as "deviceBind:null".
        KernelLog.d(TAG, "deviceBind:" + result);
        if (result == null) {
            throw new JSONException("DeviceBindParser JsonParser is null.");
        }
        // For example, errorCode 7 throws RemoteException(7, null), so no partial response reaches
        // the caller.
        if (result.errorCode != 0) {
            throw new RemoteException(result.errorCode, null);
        }
        return result;
    }
}
