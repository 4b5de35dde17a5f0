/*
 * Parses a user-info response and returns the full list of UserInfoBean records. The constructor
 * stores the bduss argument, and parse forwards to parseUkUserInfoList. That method logs the body,
 * maps it with Gson onto GetUserInfoResponse, and turns Gson failures into JSONException, or
 * IOException for JsonIOException. A null mapping result or a non-zero errno raises an exception;
 * otherwise mRecords is returned without further checks.
 */
package com.baidu.netdisk.cloudp2p.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudp2p.network.model.GetUserInfoResponse;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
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
import java.util.ArrayList;

import org.json.JSONException;

public class UkUserInfoParser implements IApiResultParseable {
    // Hook set by the Titan hotfix runtime; null when no patch is loaded
    public static Interceptable $ic;

    public static final String TAG = "GetUserInfoFromUkParser";

    public transient FieldHolder $fh;

    /**
     * Set from the constructor unless the hook handles construction; the parse path here does not
     * read it.
     */
    public String mBduss;

    @Override
    public Object parse(final ApiResponse apiResponse) throws JSONException,
                RemoteException, IOException {
        return parseUkUserInfoList(apiResponse);
    }

    /**
     * The argument travels in initArgs to the hook. If the hook runs the init body, the method
     * returns early and mBduss is not assigned here.
     */
    public UkUserInfoParser(String bduss) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = bduss;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        mBduss = bduss;
    }

    public ArrayList<UserInfoBean> parseUkUserInfoList(final ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the hook answers, its value is cast to the record list and returned with no
            // errno check.
            InterceptResult result = interceptable.invokeL(1048576, this, apiResponse);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }

        GetUserInfoResponse response;
        // The subclass catches must come before JsonParseException, since both subclasses extend
        // it.
        try {
            final String content = apiResponse.getContent();
            KernelLog.d(TAG, "get user info result = " + content);

            response = new Gson().fromJson(content, GetUserInfoResponse.class);

        } catch (final JsonSyntaxException e) {
            throw new JSONException(e.getMessage());

        } catch (final JsonIOException e) {
            throw new IOException(e.getMessage());

        } catch (final JsonParseException e) {
            throw new JSONException(e.getMessage());

        } catch (final IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // An empty body makes Gson return null, which surfaces as a JSONException.
        if (response == null) {
            throw new JSONException("GetUserInfoFromUkParser JsonParser is null.");
        }

        // A non-zero errno means the server reported failure, and it is turned into a
        // RemoteException.
        if (response.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(response.errno,
                        null,
                        response);
        }

        // Unlike the single-record parsers, this does no emptiness check: the list is returned as
        // Gson produced it, so it may be empty or null.
        return response.mRecords;
    }
}
