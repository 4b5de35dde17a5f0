/*
 * Decides whether a splash callback request succeeded using only the HTTP response code; the body
 * is never read. parse delegates to parseSplashCallback, which returns null on success and throws
 * RemoteException otherwise.
 */
package com.baidu.netdisk.advertise.io.parser;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;

import org.json.JSONException;

/**
 * Response parser for splash call back requests.
 *
 */
public class SplashCallbackParser implements IApiResultParseable {
    /**
     * When non-null, the constructor and parseSplashCallback consult this before running their own
     * bodies.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * If an interceptor is set and bit 1 of the init flag is on, the interceptor runs the
     * construction body and the constructor returns early.
     */
    public SplashCallbackParser() {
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
        return parseSplashCallback(response);
    }

    /**
     * Perform advertise call back.
     * @param baseApiResponse   The response content from network
     * @return always null on success
     * @throws JSONException
     * @throws RemoteException
     * @throws IOException
     */
    public Void parseSplashCallback(ApiResponse baseApiResponse)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result is returned as the Void value, and the response code
            // is not checked.
            InterceptResult result = interceptable.invokeL(1048576, this, baseApiResponse);
            if (result != null) {
                return (Void) result.objValue;
            }
        }
        // For example, 204 or 302 returns null, while 199, 404 or 500 throws a RemoteException
        // whose code is that status.
        int responseCode = baseApiResponse.getResponseCode();
        /* success, if response code is 2xx or 3xx */
        if (responseCode >= 200 && responseCode < 400) {
            return null;
        }
        throw new RemoteException(responseCode, "SendSplashCallback failed!");
    }
}
