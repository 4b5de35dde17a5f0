/*
 * Turns a server reply to a tag-removal request into a RemoveTagResponse. parse hands the work to
 * parseRemoveTag, which reads the body, maps it with Gson, and then either returns the parsed
 * response or throws. Instances keep no parsing state between calls.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.RemoveTagResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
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

public class RemoveTagParser implements IApiResultParseable {
    /**
     * When this static interceptor is non-null, the constructor and parseRemoveTag pass the call
     * to it first, and parseRemoveTag returns the interceptor's result whenever that result is
     * non-null.
     */
    public static Interceptable $ic;
    public static final String TAG = "RemoveTagParser";
    public transient FieldHolder $fh;

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        // The typed RemoveTagResponse comes back as a plain Object because the interface is
        // implemented without a type argument.
        return parseRemoveTag(response);
    }

    public RemoveTagParser() {
        Interceptable interceptable = $ic;
        // With no interceptor the constructor does nothing; with one, the interceptor runs the
        // body only when it sets bit 1 of the context flag.
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public RemoveTagResponse parseRemoveTag(final ApiResponse response)
            throws RemoteException, JSONException, IOException {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048576, this, response)) != null) {
            return (RemoveTagResponse) invokeL.objValue;
        }
        // Stays null whenever a Gson error is caught, so each swallowed parse failure reaches the
        // null check below and surfaces as a JSONException.
        RemoveTagResponse jsonObject = null;
        try {
            String content = response.getContent();
            DebugLog.debug(TAG, "data = " + content);
            jsonObject = new Gson().fromJson(content, RemoveTagResponse.class);
        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
            // The IOException can only come from reading the content, because Gson's string
            // parsing does not declare it, and it is the only exception rethrown unchanged after
            // logging.
            throw e;
        }

        if (jsonObject == null) {
            throw new JSONException("RemoveTagParser JsonParser is null.");
        }
        // Errno 0 and 10004 both count as success and return the parsed response; any other value,
        // for example 2, becomes a RemoteException built from the errno and the parsed body.
        if (jsonObject.errno != 0 && jsonObject.errno != 10004) {
            throw ServiceErrorHandler.buildRemoteException(jsonObject.errno, null, jsonObject);
        }

        return jsonObject;
    }
}
