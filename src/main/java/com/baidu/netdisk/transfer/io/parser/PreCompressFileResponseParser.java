/*
 * Parses an API response body with Gson into a PreCompressFileResponse and reports failures as
 * exceptions. parse hands off to parsePreCompressFile, which first lets an installed interceptor
 * supply the result. It then deserializes the body, requires a non-null object and, for a nonzero
 * errno, throws the RemoteException that ServiceErrorHandler builds from the code and the parsed
 * response.
 */
package com.baidu.netdisk.transfer.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.io.model.PreCompressFileResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class PreCompressFileResponseParser implements IApiResultParseable {
    /**
     * Interceptor checked by the constructor and the parse method; while it is null, only the
     * normal code runs.
     */
    public static Interceptable $ic;
    public static final String TAG = "PreCompressFileResponse";
    public transient FieldHolder $fh;

    public PreCompressFileResponseParser() {
        // Titan hotfix hook: a patch may replace the constructor body
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the interceptor sets bit 1 of the flag, it runs its own init body and the
            // constructor returns at once.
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
        return parsePreCompressFile(response);
    }

    public PreCompressFileResponse parsePreCompressFile(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        // Titan hotfix hook: a patch may supply the result instead
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            // A null result means the interceptor declined, so normal parsing goes on.
            if (result != null) {
                return (PreCompressFileResponse) result.objValue;
            }
        }
        // Starts as null so that a swallowed syntax error leaves it null for the check below.
        PreCompressFileResponse preCompressFileResponse = null;
        try {
            String data = response.getContent();
            KernelLog.d(TAG, "result:" + data);
            Gson gson = new Gson();
            preCompressFileResponse = gson.fromJson(data, PreCompressFileResponse.class);
        } catch(JsonSyntaxException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Also reached when the content is null, because Gson then returns null.
        if (null == preCompressFileResponse) {
            throw new JSONException("PreCompressFileResponse JsonParser is null.");
        }
        // For any nonzero errno, the parsed response is passed along with the code so the built
        // exception can draw on its fields.
        if (0 != preCompressFileResponse.errno) {
            throw ServiceErrorHandler.buildRemoteException(preCompressFileResponse.errno, null, preCompressFileResponse);
        }
        return preCompressFileResponse;
    }
}
