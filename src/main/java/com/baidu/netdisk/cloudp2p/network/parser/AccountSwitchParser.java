/*
 * Parses the account-switch API response. parse delegates to parseAccountSwitch, which reads the
 * body as text, logs it and maps it with Gson onto GetAccountSwitchResponse. Gson and argument
 * errors are rethrown as JSONException, except JsonIOException, which becomes IOException. A null
 * mapping result or a non-zero errno ends in an exception; otherwise only the nested switch bean
 * is returned.
 */
package com.baidu.netdisk.cloudp2p.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean;
import com.baidu.netdisk.cloudp2p.network.model.GetAccountSwitchResponse;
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

public class AccountSwitchParser implements IApiResultParseable {
    // Hook set by the Titan hotfix runtime; null when no patch is loaded
    public static Interceptable $ic;

    public static final String TAG = "GetAccountSwitchParser";

    public transient FieldHolder $fh;

    public AccountSwitchParser() {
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
     * Adds no work of its own, so a hook that answers in parseAccountSwitch also covers calls made
     * through parse.
     */
    @Override
    public Object parse(final ApiResponse apiResponse) throws JSONException,
                RemoteException, IOException {
        return parseAccountSwitch(apiResponse);
    }

    public AccountSwitchBean parseAccountSwitch(final ApiResponse apiResponse) throws JSONException,
                RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result replaces the whole parse, including the errno check, and its
            // value is cast to AccountSwitchBean.
            InterceptResult result = interceptable.invokeL(1048576, this, apiResponse);
            if (result != null) {
                return (AccountSwitchBean) result.objValue;
            }
        }

        GetAccountSwitchResponse response;
        // JsonSyntaxException and JsonIOException both extend JsonParseException, so their catches
        // must come before the JsonParseException catch for the code to compile and for I/O errors
        // to map to IOException.
        try {
            final String content = apiResponse.getContent();
            KernelLog.d(TAG, "get account switch = " + content);
            response = new Gson().fromJson(content, GetAccountSwitchResponse.class);

        } catch (final JsonSyntaxException e) {
            throw new JSONException(e.getMessage());

        } catch (final JsonIOException e) {
            throw new IOException(e.getMessage());

        } catch (final JsonParseException e) {
            throw new JSONException(e.getMessage());

        } catch (final IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        KernelLog.d(TAG, "GetAccountSwitchParser:" + response);
        // Gson returns null for empty content rather than throwing, so this check turns an empty
        // body into a JSONException.
        if (response == null) {
            throw new JSONException("GetAccountSwitchParser JsonParser is null.");
        }

        // errno 0 is the only success value; any other value becomes a RemoteException that
        // carries the parsed response.
        if (response.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(response.errno,
                        null,
                        response);
        }

        // The wrapper and its errno are dropped; callers receive only the inner bean.
        return response.mAccoutSwitch;
    }
}
