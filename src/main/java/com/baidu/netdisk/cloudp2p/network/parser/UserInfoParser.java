/*
 * Parses a user-info response into a Pair whose second element is the first returned record. The
 * constructor stores bduss, and parse hands the response to parseUserInfo. That method logs the
 * raw body, maps it with Gson onto GetUserInfoResponse, and rethrows Gson failures as
 * JSONException, or IOException for I/O errors. A null mapping result or a non-zero errno throws,
 * and an empty record list returns null instead of a Pair.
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

public class UserInfoParser implements IApiResultParseable {
    // Hook set by the Titan hotfix runtime; null when no patch is loaded
    public static Interceptable $ic;

    public static final String TAG = "GetUserInfoParser";

    public transient FieldHolder $fh;

    /**
     * Assigned in the constructor when the hook does not take over; nothing in this class reads it
     * afterwards.
     */
    public String mBduss;

    @Override
    public Object parse(final ApiResponse apiResponse) throws JSONException,
                RemoteException, IOException {
        return parseUserInfo(apiResponse);
    }

    /**
     * bduss is copied into initArgs before the hook's pre-init step. An early return after the
     * init body skips the field assignment below.
     */
    public UserInfoParser(String bduss) {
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

    public Pair<ArrayList<ContentProviderOperation>, UserInfoBean> parseUserInfo(final ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is used as the Pair directly and skips every check that
            // follows.
            InterceptResult result = interceptable.invokeL(1048576, this, apiResponse);
            if (result != null) {
                return (Pair) result.objValue;
            }
        }

        GetUserInfoResponse response;

        // JsonSyntaxException and JsonIOException are caught ahead of their parent
        // JsonParseException, so an I/O failure maps to IOException and not JSONException.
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

        // Gson returns null for empty input, so a blank body is reported as a JSONException.
        if (response == null) {
            throw new JSONException("GetUserInfoParser JsonParser is null.");
        }

        // errno 0 is the only success value; any other code is thrown as a RemoteException.
        if (response.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(response.errno,
                        null,
                        response);
        }

        // No records gives null, not an error, so callers must check the returned Pair for null.
        if (CollectionUtils2.isEmpty(response.mRecords)) {
            return null;
        }

        // The operations slot is always null on this path, and any records after the first are
        // dropped.
        return new Pair<>(null, response.mRecords.get(0));
    }

}
