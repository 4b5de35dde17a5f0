/*
 * Decodes a video media info response with Gson and returns the whole decoded object. parse
 * delegates to parseVideoMediaInfo. That method lets an installed interceptor answer first, maps
 * Gson failures to JSONException or IOException, rejects a null result, and returns the object
 * when errno is 0 or 133. Any other errno becomes an exception built by ServiceErrorHandler.
 */
package com.baidu.netdisk.advertise.io.parser;

import com.baidu.netdisk.advertise.io.model.GetVideoMediaInfoResponse;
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

public class VideoMediaInfoParser implements IApiResultParseable {
    /**
     * When non-null, the constructor and parseVideoMediaInfo consult this before running their own
     * bodies.
     */
    public static Interceptable $ic;
    /**
     * This tag string matches the one in VideoAdvertisementParser, so debug lines from both
     * parsers appear under the same tag.
     */
    public static final String TAG = "GetVideoAdvertisementParser";
    public transient FieldHolder $fh;

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseVideoMediaInfo(response);
    }

    /**
     * If an interceptor is set and bit 1 of the init flag is on, the interceptor runs the
     * construction body for this instance and the constructor returns early.
     */
    public VideoMediaInfoParser() {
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

    public GetVideoMediaInfoResponse parseVideoMediaInfo(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result is cast to the response type and returned without
            // reading the body.
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            if (result != null) {
                return (GetVideoMediaInfoResponse) result.objValue;
            }
        }
        GetVideoMediaInfoResponse jsonParser;
        try {
            String content = response.getContent();
            KernelLog.DebugLog.d(TAG, " DS DBG content:" + content);
            Gson gson = new Gson();
            // Decoding errors are mapped below: syntax and argument errors to JSONException, read
            // errors to IOException.
            jsonParser = gson.fromJson(content,
                    GetVideoMediaInfoResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for an empty body, so an empty response fails here as invalid JSON.
        if (jsonParser == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        // errno 0 and 133 both pass and return the object, so callers must inspect errno to tell
        // them apart; a value such as 5 throws instead.
        if (jsonParser.errno != 0 && jsonParser.errno != 133) {
            throw ServiceErrorHandler.buildRemoteException(jsonParser.errno, null, jsonParser);
        }
        return jsonParser;
    }
}
