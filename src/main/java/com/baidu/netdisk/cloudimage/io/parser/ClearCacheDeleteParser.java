/*
 * Parses the clear-cache API reply. It reads the response body, maps it with Gson into
 * ClearCacheResponse, and rethrows Gson failures as the JSONException or IOException that the
 * parse contract declares. A nonzero errno becomes a RemoteException through ServiceErrorHandler.
 * Success yields an empty ClearCacheDeletelResult.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.ClearCacheResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 清除图集缓存接口
 */
public class ClearCacheDeleteParser implements IApiResultParseable {
    public final static String TAG = "ClearCacheDeleteParser";

    public ClearCacheDeleteParser() {
    }

    /**
     * Delegates so callers using the interface get the same result and exceptions, typed as
     * Object.
     */
    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseClearCacheResult(response);
    }

    public ClearCacheDeletelResult parseClearCacheResult(ApiResponse response) throws JSONException, RemoteException, IOException {
        String content;
        ClearCacheResponse jsonResponse = null;

        // The catch order matters because JsonSyntaxException and JsonIOException both extend
        // JsonParseException and must be caught first. Only the I/O case maps to IOException.
        try {
            content = response.getContent();
            DebugLog.d(TAG, "result:" + content);
            jsonResponse = new Gson().fromJson(content, ClearCacheResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null for null or empty content, so an empty body ends here instead of as a
        // success.
        if (jsonResponse == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        } else if (jsonResponse.errno != 0) {
            // Passes the errno and the parsed response to the error handler, which builds the
            // exception that is thrown.
            throw ServiceErrorHandler.buildRemoteException(jsonResponse.errno, null, jsonResponse);
        }

        return new ClearCacheDeletelResult();
    }

}
