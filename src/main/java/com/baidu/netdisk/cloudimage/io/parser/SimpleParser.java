/*
 * Parses a server reply into a SimpleResponse. parse hands the work to parseSimple, which reads
 * the body, maps it with Gson, and either returns the parsed response or throws. Gson errors are
 * logged and swallowed, leaving the result null, so the null check turns them into JSONException.
 * Read errors propagate as IOException, and any nonzero errno becomes a RemoteException.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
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

public class SimpleParser implements IApiResultParseable {
    /**
     * When set, this static interceptor is tried first by the constructor and parseSimple, and its
     * non-null result is returned in place of the parsed response.
     */
    public static Interceptable $ic;
    public static final String TAG = "SimpleParser";
    public transient FieldHolder $fh;

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Exposes parseSimple through the untyped interface, returning the SimpleResponse as an
        // Object.
        return parseSimple(response);
    }

    public SimpleParser() {
        Interceptable interceptable = $ic;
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

    public SimpleResponse parseSimple(ApiResponse response) throws RemoteException, JSONException, IOException {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if(interceptable!= null&& (invokeL=interceptable.invokeL(1048576, this, response))!= null){
            return (SimpleResponse) invokeL.objValue;
        }

        // Stays null after any caught Gson error, so the check below is where such failures become
        // visible to callers.
        SimpleResponse jsonObject = null;

        try {
            String content = response.getContent();
            DebugLog.debug(TAG, "data = " + content);
            jsonObject = new Gson().fromJson(content, SimpleResponse.class);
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
            // Failures reading the content are rethrown after logging; no other exception escapes
            // the try block.
            throw e;
        }

        if (jsonObject == null) {
            throw new JSONException("SimpleParser JsonParser is null.");
        }

        // Strict success test: only errno 0 returns; any other value, including 10004, throws a
        // RemoteException that carries the parsed body.
        if (jsonObject.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(jsonObject.errno, null, jsonObject);
        }

        // The parsed object itself is returned, so callers can read its other fields as well as
        // errno.
        return jsonObject;
    }

}
