/*
 * Turns the body of an ApiResponse into a GetDirectorySizeTaskResponse with Gson. parse forwards
 * to parseDirectorySizeTask, which logs the raw content and maps Gson's unchecked failures to the
 * checked JSONException or IOException the interface declares. It then rejects a null result and
 * turns a non-zero errno into a RemoteException from ServiceErrorHandler. A new Gson is made on
 * every call and no parsing state is kept in fields, so one instance can be reused across
 * responses.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskResponse;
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
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 解析文件管理接口返回数据 <br>
 *
 */


public class FileManagerTaskParser2  implements IApiResultParseable{

    /** Titan 热修复拦截器 */
    public static Interceptable $ic;

    public static final String TAG = "FileManagerTaskParser";

    public transient FieldHolder $fh;

    /**
     * If the static interceptor $ic is set and the context it fills has bit 1 of flag set, the
     * interceptor runs the constructor body itself and this constructor returns early.
     */
    public FileManagerTaskParser2() {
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


    /**
     * {@inheritDoc}
     */
    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDirectorySizeTask(response);
    }

    /**
     * 解析
     */
    public GetDirectorySizeTaskResponse parseDirectorySizeTask(final ApiResponse response) throws JSONException, RemoteException, IOException {
        // A non-null result from the interceptor replaces the whole parse; a null one falls
        // through to the Gson path below.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (GetDirectorySizeTaskResponse) interceptResult.objValue;
            }
        }

        GetDirectorySizeTaskResponse result = null;
        try {
            final String json = response.getContent();
            KernelLog.d(TAG," DS DBG content:"+json);
            // Gson yields null rather than throwing for empty content, which the null check below
            // catches.
            result = new Gson().fromJson(json, GetDirectorySizeTaskResponse.class);
        } catch (JsonSyntaxException e) {
            // Syntax and argument errors become JSONException and stream errors become
            // IOException; only the message is carried over and the original cause is dropped.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (null == result) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        // Only errno 0 passes; any other value is thrown as a RemoteException that also carries
        // the parsed response.
        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }

        return result;
    }

}
