/*
 * Turns a captcha API response into a GetCaptchaResponse. parse forwards to parseCaptcha, which
 * logs the raw body, maps it with Gson and converts Gson failures into JSONException, or into
 * IOException for JsonIOException. A null result or a non-zero errno raises an exception. On
 * success the whole response object is returned, not a nested part.
 */
package com.baidu.netdisk.cloudp2p.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudp2p.network.model.GetCaptchaResponse;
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

public class CaptchaParser implements IApiResultParseable {
    // Hook set by the Titan hotfix runtime; null when no patch is loaded
    public static Interceptable $ic;

    public static final String TAG = "GetCaptchaParser";

    public transient FieldHolder $fh;

    public CaptchaParser() {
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
     * Only forwards; a hook on parseCaptcha therefore also covers this entry point.
     */
    @Override
    public Object parse(final ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        return parseCaptcha(apiResponse);
    }

    public GetCaptchaResponse parseCaptcha(final ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the hook answers, its object is returned as the response without any errno
            // check.
            InterceptResult result = interceptable.invokeL(1048576, this, apiResponse);
            if (result != null) {
                return (GetCaptchaResponse) result.objValue;
            }
        }

        GetCaptchaResponse response;

        // The subclass catches come ahead of the JsonParseException catch because both subclasses
        // extend it; reversing them would not compile.
        try {
            final String content = apiResponse.getContent();
            KernelLog.d(TAG, "cancel share result = " + content);

            response = new Gson().fromJson(content, GetCaptchaResponse.class);

        } catch (final JsonSyntaxException e) {
            throw new JSONException(e.getMessage());

        } catch (final JsonIOException e) {
            throw new IOException(e.getMessage());

        } catch (final JsonParseException e) {
            throw new JSONException(e.getMessage());

        } catch (final IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // An empty or null body makes Gson return null, which is reported here as a JSONException
        // instead of reaching the errno read.
        if (response == null) {
            throw new JSONException("GetCaptchaParser JsonParser is null.");
        }

        // Non-zero errno means failure; ServiceErrorHandler builds the RemoteException from the
        // code and the parsed response.
        if (response.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(response.errno,
                    null,
                    response);
        }

        // The full response is returned, so callers read the captcha fields directly from it.
        return response;
    }

}
