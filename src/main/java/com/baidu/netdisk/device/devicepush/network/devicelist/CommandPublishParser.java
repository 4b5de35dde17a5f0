/*
 * Parses a command-publish response into a CommandPublishResponse. The untyped parse required by
 * IApiResultParseable forwards to parseCommandPublish. That method reads the body with Gson, maps
 * Gson failures to JSONException or IOException, rejects a null result, and throws RemoteException
 * for a non-zero errorCode. Any object it returns therefore carries errorCode 0. The static $ic
 * hook may replace the constructor or the typed parse.
 */
package com.baidu.netdisk.device.devicepush.network.devicelist;

import com.baidu.netdisk.device.devicepush.network.model.CommandPublishResponse;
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
 * Implements the raw IApiResultParseable, so parse returns Object. Code that needs the typed
 * result can call parseCommandPublish directly.
 */
public class CommandPublishParser implements IApiResultParseable {

    public static Interceptable $ic;

    public static final String TAG = "CommandPublishParser";

    public transient FieldHolder $fh;

    /**
     * If $ic is set and the init flag it returns has bit 1 set, the hook runs the constructor body
     * and this one returns early.
     */
    public CommandPublishParser() {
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
        // Because this only forwards, the $ic check inside parseCommandPublish also covers this
        // entry point.
        return parseCommandPublish(response);
    }

    public CommandPublishResponse parseCommandPublish(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is cast to CommandPublishResponse and returned without
            // reading the body.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (CommandPublishResponse) interceptResult.objValue;
            }
        }
        CommandPublishResponse result = null;
        try {
            String content = response.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            result = gson.fromJson(content, CommandPublishResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Logged before the null check, so a null result is logged as "commandPublish:null".
        KernelLog.d(TAG, "commandPublish:" + result);
        if (result == null) {
            throw new JSONException("CommandPublishParser JsonParser is null.");
        }
        // The server code goes into the exception with no message. For example, errorCode 4 throws
        // RemoteException(4, null).
        if (result.errorCode != 0) {
            throw new RemoteException(result.errorCode, null);
        }
        return result;
    }
}
