/*
 * Parses a device-register response into a DeviceRegisterResponse. The untyped parse forwards to
 * parseDeviceRegister. That method reads the body with Gson, turns Gson failures into
 * JSONException or IOException, rejects a null result, and throws RemoteException when errorCode
 * is non-zero. A returned object therefore always has errorCode 0. The static $ic hook may take
 * over the constructor or parseDeviceRegister.
 */
package com.baidu.netdisk.device.devicepush.network.devicelist;

import com.baidu.netdisk.device.devicepush.network.model.DeviceRegisterResponse;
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
 * Raw IApiResultParseable, so parse returns Object. parseDeviceRegister gives the typed value.
 */
public class DeviceRegisterParser implements IApiResultParseable {

    public static Interceptable $ic;

    public static final String TAG = "DeviceRegisterParser";

    public transient FieldHolder $fh;

    /**
     * With $ic set and bit 1 on in the flag it leaves, the hook runs the constructor body and this
     * one returns early.
     */
    public DeviceRegisterParser() {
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
        // Delegates so that both entry points share one body and one $ic check.
        return parseDeviceRegister(response);
    }

    public DeviceRegisterResponse parseDeviceRegister(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is cast and returned without touching the response body.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (DeviceRegisterResponse) interceptResult.objValue;
            }
        }
        DeviceRegisterResponse result = null;
        try {
            String content = response.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            result = gson.fromJson(content, DeviceRegisterResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Logged before the null check, so a null result appears as "deviceRegister:null".
        KernelLog.d(TAG, "deviceRegister:" + result);
        if (result == null) {
            throw new JSONException("DeviceRegisterParser JsonParser is null.");
        }
        // The code is passed on with no message. For example, errorCode 2 throws
        // RemoteException(2, null).
        if (result.errorCode != 0) {
            throw new RemoteException(result.errorCode, null);
        }
        return result;
    }
}
