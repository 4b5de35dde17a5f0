/*
 * Parses the response to a PC data-line disconnect request into a PCDataLineDisconnectResponse.
 * The untyped parse forwards to parsePCDataLineDisconnect, which reads the body with Gson and maps
 * Gson failures to JSONException or IOException. Only a null result is rejected; the server's
 * errorCode is not checked for failure. The static $ic hook may take over the constructor or
 * parsePCDataLineDisconnect.
 */
package com.baidu.netdisk.device.devicepush.network.devicelist;

import com.baidu.netdisk.device.devicepush.network.model.PCDataLineDisconnectResponse;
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
 * Raw interface type, so parse returns Object. parsePCDataLineDisconnect returns the typed
 * response.
 */
public class PCDataLineDisconnectParser implements IApiResultParseable {

    public static Interceptable $ic;

    public static final String TAG = "PCDataLineDisconnectParser";

    public transient FieldHolder $fh;

    /**
     * If $ic is set and bit 1 is on in its init flag, the hook runs the constructor body and this
     * one returns early.
     */
    public PCDataLineDisconnectParser() {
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
        // Shares one body, and its $ic check, with the typed method.
        return parsePCDataLineDisconnect(response);
    }

    public PCDataLineDisconnectResponse parsePCDataLineDisconnect(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is cast and returned directly, bypassing the parsing below.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (PCDataLineDisconnectResponse) interceptResult.objValue;
            }
        }
        PCDataLineDisconnectResponse result = null;
        try {
            String content = response.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            result = gson.fromJson(content, PCDataLineDisconnectResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Logged before the null check, so a null result logs as "DeviceResponse:null".
        KernelLog.d(TAG, "DeviceResponse:" + result);
        if (result == null) {
            throw new JSONException("PCDataLineDisconnectParser JsonParser is null.");
        }
        if (result.errorCode != 0) {
            // a non-zero errorCode is handed back to the caller as is
        }
        // Callers must read errorCode themselves. For example, a body with errorCode 3 comes back
        // as a normal return, and the local path raises only JSONException and IOException.
        return result;
    }
}
