/*
 * Parses an API response body with Gson into a ConsumeIncreaseSpeedResponse and turns every
 * failure into one of the checked exceptions the parser interface declares. parse is the interface
 * entry point and hands off to parseConsumeIncreaseSpeed. That method first lets an installed
 * interceptor supply the result, then deserializes the body, rejects a null object and throws
 * RemoteException for a nonzero error code. Gson failures become JSONException, except I/O
 * failures, which become IOException.
 */
package com.baidu.netdisk.transfer.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.io.model.ConsumeIncreaseSpeedResponse;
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

public class ConsumeIncreaseSpeedParser implements IApiResultParseable {
    /**
     * Interceptor checked by the constructor and the parse method; while it is null, only the
     * normal code runs.
     */
    public static Interceptable $ic;
    public static final String TAG = "ConsumeIncreaseSpeedParser";
    public transient FieldHolder $fh;

    public ConsumeIncreaseSpeedParser() {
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
        return parseConsumeIncreaseSpeed(response);
    }

    public ConsumeIncreaseSpeedResponse parseConsumeIncreaseSpeed(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        // Titan hotfix hook: a patch may supply the result instead
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            // A null result means the interceptor declined, so normal parsing goes on.
            if (result != null) {
                return (ConsumeIncreaseSpeedResponse) result.objValue;
            }
        }
        ConsumeIncreaseSpeedResponse consumeIncreaseSpeedResponse;
        String content = null;
        try {
            content = response.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            consumeIncreaseSpeedResponse = gson.fromJson(content, ConsumeIncreaseSpeedResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        KernelLog.d(TAG, "consumeIncreaseSpeedResponse:" + consumeIncreaseSpeedResponse);
        // Gson returns null for null content, so a missing body is reported here as a
        // JSONException instead of being returned.
        if (null == consumeIncreaseSpeedResponse) {
            throw new JSONException("ConsumeIncreaseSpeedParser JsonParser is null.");
        }
        // Only 0 counts as success; for example, an mErrorCode of 2 throws RemoteException
        // carrying 2.
        if (0 != consumeIncreaseSpeedResponse.mErrorCode) {
            throw new RemoteException(consumeIncreaseSpeedResponse.mErrorCode, null);
        }
        return consumeIncreaseSpeedResponse;
    }
}
