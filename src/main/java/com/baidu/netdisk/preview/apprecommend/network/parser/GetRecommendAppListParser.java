/*
 * Turns the raw reply of the recommend-list call into a GetRecommendAppListResponse. parse
 * delegates to parseRecommendAppList, which decodes the body with Gson and maps Gson failures onto
 * JSONException or IOException. A null result or a nonzero errno also becomes an exception, so a
 * reply is returned only when it decoded and its errno is 0.
 */
package com.baidu.netdisk.preview.apprecommend.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.apprecommend.network.model.GetRecommendAppListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class GetRecommendAppListParser implements IApiResultParseable {

    public final static String TAG = "GetRecommendAppListParser";

    @Override
    public Object parse(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseRecommendAppList(apiResponse);
    }

    public GetRecommendAppListResponse parseRecommendAppList(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        GetRecommendAppListResponse parser = null;
        String response = null;
        try {
            response = apiResponse.getContent();
            DebugLog.d(TAG, "AR_DBG response:" + response);
            parser = new Gson().fromJson(response, GetRecommendAppListResponse.class);
        } catch (JsonSyntaxException e) {
            // if the object is not well formed.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            // Gson I/O failures become IOException, which keeps them apart from the format errors
            // mapped to JSONException.
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from Gson is treated as a format error as well.
            throw new JSONException(e.getMessage());
        }

        // Gson returns null instead of throwing for empty content, so this guard turns that case
        // into a JSONException.
        if (parser == null) {
            throw new JSONException("GetRecommendAppListParser JsonParser is null.");
        }

        if (0 != parser.errno) {
            // Any nonzero errno is thrown as the RemoteException that the error handler builds
            // from the code and the decoded reply.
            throw ServiceErrorHandler.buildRemoteException(parser.errno, null, parser);
        }

        return parser;
    }
}
