/*
 * Decodes a video advertisement response with Gson and returns the whole decoded response object.
 * parse delegates to parseVideoAdvertisement, which lets an installed interceptor answer first.
 * The method then turns Gson failures into JSONException or IOException and rejects a null result.
 * It returns the object for errno 0 or 133 and turns any other errno into an exception built by
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.advertise.io.parser;

import com.baidu.netdisk.advertise.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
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

public class VideoAdvertisementParser implements IApiResultParseable {
    /**
     * When non-null, the constructor and parseVideoAdvertisement consult this before running their
     * own bodies.
     */
    public static Interceptable $ic;
    public static final String TAG = "GetVideoAdvertisementParser";
    public transient FieldHolder $fh;

    /**
     * If an interceptor is set and bit 1 of the init flag is on, the interceptor runs the
     * construction body and the constructor returns early.
     */
    public VideoAdvertisementParser() {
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
        return parseVideoAdvertisement(response);
    }

    public GetVideoAdvertisementResponse parseVideoAdvertisement(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result is cast and returned in place of parsing the response.
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            if (result != null) {
                return (GetVideoAdvertisementResponse) result.objValue;
            }
        }
        GetVideoAdvertisementResponse jsonParser;
        try {
            String content = response.getContent();
            KernelLog.DebugLog.d(TAG, " DS DBG content:" + content);
            Gson gson = new Gson();
            // Only JsonSyntaxException, JsonIOException and IllegalArgumentException are mapped to
            // checked exceptions here.
            jsonParser = gson.fromJson(content,
                    GetVideoAdvertisementResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for an empty body, which is reported as invalid JSON.
        if (jsonParser == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        // Both 0 and 133 return the parsed object, so callers that care must read errno
        // themselves; any other value, for example 5, throws.
        if (jsonParser.errno != 0 && jsonParser.errno != 133) {
            // The exception is built with a null message and the parsed response, then thrown from
            // here.
            throw ServiceErrorHandler.buildRemoteException(jsonParser.errno, null, jsonParser);
        }
        return jsonParser;
    }
}
