/*
 * Parses a directory size response and returns the task id the server hands back, or null when
 * there is none. parseDirectorySize decodes the body with Gson, maps Gson exceptions to
 * JSONException or IOException, and rejects a null result. A non-empty taskId is returned before
 * errno is looked at, so errno only matters when no task id came back.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeResponse;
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

public class GetDirectorySizeParser implements IApiResultParseable{

    /** Titan 热修复拦截器 */
    public static Interceptable $ic;

    public static final String TAG = "GetDirectorySizeParser";

    public transient FieldHolder $fh;

    /**
     * A set $ic may run the constructor body itself when bit 1 of the context flag is set.
     */
    public GetDirectorySizeParser() {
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
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDirectorySize(response);
    }

    /**
     * The result is the task id string; a non-null interceptor result is cast to String and
     * returned.
     */
    public String parseDirectorySize(final ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }

        GetDirectorySizeResponse result = null;
        try {
            final String json = response.getContent();
            KernelLog.d(TAG," DS DBG content:"+json);
            result = new Gson().fromJson(json, GetDirectorySizeResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if(null == result){
            throw new JSONException("result is null");
        }

        // Checked before errno, so a response carrying both a taskId and errno 5 still returns the
        // id.
        if(!TextUtils.isEmpty(result.taskId)){
            return result.taskId;
        }

        // With no taskId, a non-zero errno throws RemoteException, and errno 0 falls through to
        // return null.
        if (0 != result.errno) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }
        return null;
    }
}
