/*
 * Turns a latest-version reply into a Long. It reads the response body with Gson into
 * ResourceVersionResponse. Gson failures are mapped to JSONException, or to IOException for
 * JsonIOException. A null result or a non-zero errno ends in an exception, so a value is returned
 * only for a successful reply. The generic parse entry point simply delegates to parseVersion.
 */
package com.baidu.netdisk.strengthenapp.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.strengthenapp.io.model.ResourceVersionResponse;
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

public class ResourceVersionParser implements IApiResultParseable {
    // Hot-fix interceptor installed by the Titan runtime
    public static Interceptable $ic;
    public static final String TAG = "ResourceVersionParser";
    public transient FieldHolder $fh;

    public ResourceVersionParser() {
        super();
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            if ((newInitContext.flag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    /**
     * NetworkClient calls this untyped entry point, and it forwards to parseVersion, which is
     * where the interceptor check happens.
     */
    @Override
    public Object parse(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseVersion(apiResponse);
    }
    
    public Long parseVersion(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InterceptResult invokeL = interceptable.invokeL(1048577, this, apiResponse);
            if (invokeL != null) {
                return (Long)invokeL.objValue;
            }
        }
        final ResourceVersionResponse resourceVersionResponse;
        try {
            final String content = apiResponse.getContent();
            resourceVersionResponse = new Gson().fromJson(content, ResourceVersionResponse.class);
        }
        catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        }
        catch (JsonIOException ex2) {
            throw new IOException(ex2.getMessage());
        }
        catch (JsonParseException ex3) {
            throw new JSONException(ex3.getMessage());
        }
        catch (IllegalArgumentException ex4) {
            throw new JSONException(ex4.getMessage());
        }
        // This log line runs before the null check, so a reply with no JSON value is logged as
        // "null".
        KernelLog.d("ResourceVersionParser", "ResourceVersion:" + resourceVersionResponse);
        // Gson returns null when the content holds no JSON value, and that case is treated as a
        // parse failure rather than a version.
        if (resourceVersionResponse == null) {
            throw new JSONException("ResourceVersionParser JsonParser is null.");
        }
        if (resourceVersionResponse.errno != 0) {
            // The error number and the whole response are passed on, so the RemoteException
            // carries the server's reply.
            throw ServiceErrorHandler.buildRemoteException(resourceVersionResponse.errno, null, resourceVersionResponse);
        }
        return resourceVersionResponse.version;
    }
}
