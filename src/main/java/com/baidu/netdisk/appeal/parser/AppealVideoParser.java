/*
 * Turns an API response body into an AppealInfoResponse with Gson, mapping Gson failures onto the
 * JSONException and IOException types that IApiResultParseable.parse declares. A nonzero errno is
 * not checked here and is left in the returned object for the caller to inspect.
 */
package com.baidu.netdisk.appeal.parser;

import com.baidu.netdisk.appeal.model.AppealInfoResponse;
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
 * 申诉视频jsonparser
 *
 */
public class AppealVideoParser implements IApiResultParseable {
    public static final String TAG = "AppealVideoParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseAppealInfo(response);
    }

    public AppealInfoResponse parseAppealInfo(ApiResponse response) throws IOException, RemoteException, JSONException {
        String result = response.getContent();
        AppealInfoResponse parser = null;
        // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
        // caught before it; syntax and general parse errors become JSONException, while stream
        // errors become IOException.
        try {
            parser = new Gson().fromJson(result, AppealInfoResponse.class);
            DebugLog.d(TAG, "appealVideoParser = " + parser);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException exception) {
            throw new JSONException(exception.getMessage());
        } catch (IllegalArgumentException exception) {
            throw new JSONException(exception.getMessage());
        }
        // Gson returns null instead of throwing when the content is null, so this turns a missing
        // body into a JSONException.
        if (parser == null) {
            throw new JSONException("AppealVideoParser JsonParser is null.");
        }
        DebugLog.d(TAG, "reportResponse:" + parser);
        return parser;
    }
}
