/*
 * Turns a JSON network response into the first advertisement in the server's list. parse hands the
 * response to parseAdvertiseInfo. That method lets an installed interceptor answer first, then
 * decodes the body with Gson, checks the server error code and the list, and returns element 0.
 * Gson failures are rethrown as the checked JSONException or IOException that the parser methods
 * declare.
 */
package com.baidu.netdisk.advertise.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.advertise.io.model.GetAdvertiseInfoResponse;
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

/**
 * Parser for getting advertise infomation.
 *
 */
public class AdvertiseInfoParser implements IApiResultParseable {
    /**
     * When this static is non-null, both the constructor and parseAdvertiseInfo consult it before
     * running their own bodies; when null, both run normally.
     */
    public static Interceptable $ic;
    public static final String TAG = "GetAdvertiseParser";
    public transient FieldHolder $fh;

    /**
     * With an interceptor set, the constructor fetches an init context; if bit 1 of its flag is
     * set, the interceptor runs the construction body for this instance and the constructor
     * returns at once.
     */
    public AdvertiseInfoParser() {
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
     * The returned Object is the Advertise produced by parseAdvertiseInfo.
     */
    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseAdvertiseInfo(response);
    }

    /**
     * Perform advertise.
     * @param response   The response content from network
     * @return the advertise info
     * @throws JSONException
     * @throws RemoteException
     * @throws IOException
     */
    public Advertise parseAdvertiseInfo(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result replaces the whole method: its object value is cast to Advertise
            // and returned, and nothing below runs.
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            if (result != null) {
                return (Advertise) result.objValue;
            }
        }
        try {
            String data = response.getContent();
            KernelLog.DebugLog.d(TAG, "AD DBG AdvertiseInfo data = " + data);
            Gson gson = new Gson();
            GetAdvertiseInfoResponse getAdvertiseInfoResponse
                    = gson.fromJson(data, GetAdvertiseInfoResponse.class);
            // Gson yields null for an empty body, so an empty response is reported as invalid JSON
            // rather than failing later with a null dereference.
            if (getAdvertiseInfoResponse == null) {
                throw new JSONException("AD DBG JSON is invalid!");
            }
            KernelLog.DebugLog.d(TAG, "AD DBG Parse result getAdvertiseInfoResponse = "
                                                            + getAdvertiseInfoResponse.toString());
            // Any nonzero code, for example 2, becomes a RemoteException carrying the server's
            // code and message; only 0 continues.
            if (getAdvertiseInfoResponse.errorCode != 0) {
                throw new RemoteException(getAdvertiseInfoResponse.errorCode,
                        getAdvertiseInfoResponse.errorMsg);
            }
            // Only the first entry is validated and returned, and later entries are ignored; a
            // missing or empty list, or a first entry with an empty id, counts as malformed JSON.
            if (getAdvertiseInfoResponse.list == null || getAdvertiseInfoResponse.list.isEmpty()
                    || TextUtils.isEmpty(getAdvertiseInfoResponse.list.get(0).id)) {
                throw new JSONException("AD DBG JSON is invalid!");
            }
            return getAdvertiseInfoResponse.list.get(0);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
