/*
 * Parses a user-info response for the current account and returns its first record. The
 * constructor stores the given bduss, and parse forwards to parseSelfInfo, which maps the body
 * onto GetUserInfoResponse with Gson. Gson errors become JSONException or IOException, and a null
 * result or a non-zero errno raises an exception. An empty record list gives null. Otherwise a
 * Pair holds null first and the first UserInfoBean second.
 */
package com.baidu.netdisk.cloudp2p.network.parser;

import android.content.ContentProviderOperation;
import android.util.Pair;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudp2p.network.model.GetUserInfoResponse;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.CollectionUtils2;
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

public class SelfInfoParser implements IApiResultParseable {
    // Hook set by the Titan hotfix runtime; null when no patch is loaded
    public static Interceptable $ic;

    public static final String TAG = "GetSelfInfoParser";

    public transient FieldHolder $fh;

    /**
     * Filled from the constructor argument unless the hook takes over construction; parsing in
     * this class does not read it.
     */
    public String mBduss;

    @Override
    public Object parse(final ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        return parseSelfInfo(apiResponse);
    }

    /**
     * The bduss is put into initArgs so the hook sees the constructor argument. When the hook runs
     * the init body, the method returns before the assignment, which leaves mBduss for the hook to
     * set.
     */
    public SelfInfoParser(String bduss) {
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

    public Pair<ArrayList<ContentProviderOperation>, UserInfoBean> parseSelfInfo(final ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A hook answer is returned as the Pair directly, bypassing the errno and emptiness
            // checks below.
            InterceptResult result = interceptable.invokeL(1048576, this, apiResponse);
            if (result != null) {
                return (Pair) result.objValue;
            }
        }

        GetUserInfoResponse response;

        // Catch order follows Gson's hierarchy: the two subclasses are handled before
        // JsonParseException.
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

        // Gson gives null for empty content; that case becomes a JSONException here.
        if (response == null) {
            throw new JSONException("GetSelfInfoParser JsonParser is null.");
        }

        // Any errno other than 0 becomes a RemoteException that carries the whole parsed response.
        if (response.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(response.errno,
                    null,
                    response);
        }

        // An empty record list yields null instead of an exception, so callers must handle a null
        // Pair as well as a thrown error.
        if (CollectionUtils2.isEmpty(response.mRecords)) {
            return null;
        }

        // Only the first record is kept. On this path the ContentProviderOperation list in the
        // first slot is always null, so callers must not use it without a check.
        return new Pair<>(null, response.mRecords.get(0));
    }

}
