/*
 * Parses the response to a PC data-line init request into a PCDataLineInitResponse. The untyped
 * parse forwards to parsePCDataLineInit, which reads the body with Gson, maps Gson failures to
 * JSONException or IOException, and rejects a null result. A non-zero errorCode is not treated as
 * an error here. The static $ic hook may replace the constructor or parsePCDataLineInit.
 */
package com.baidu.netdisk.device.devicepush.network.devicelist;

import com.baidu.netdisk.device.devicepush.network.model.PCDataLineInitResponse;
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
 * Raw IApiResultParseable, so parse returns Object. Use parsePCDataLineInit for the typed
 * response.
 */
public class PCDataLineInitParser implements IApiResultParseable {

    public static Interceptable $ic;

    public static final String TAG = "PCDataLineInitParser";

    public transient FieldHolder $fh;

    /**
     * With $ic set and bit 1 on in the flag it reports, the hook runs the constructor body and
     * this one returns early.
     */
    public PCDataLineInitParser() {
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
        // Routes both entry points through one body and one $ic check.
        return parsePCDataLineInit(response);
    }

    public PCDataLineInitResponse parsePCDataLineInit(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is cast to PCDataLineInitResponse and returned without
            // reading the body.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (PCDataLineInitResponse) interceptResult.objValue;
            }
        }
        PCDataLineInitResponse result = null;
        try {
            String content = response.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            result = gson.fromJson(content, PCDataLineInitResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Runs before the null check, so a null result is logged as "DeviceResponse:null".
        KernelLog.d(TAG, "DeviceResponse:" + result);
        if (result == null) {
            throw new JSONException("PCDataLineInitParser JsonParser is null.");
        }
        if (result.errorCode != 0) {
            // a non-zero errorCode is handed back to the caller as is
        }
        // Any parsed object is returned, so callers decide what a non-zero errorCode, such as 6,
        // means.
        return result;
    }
}
