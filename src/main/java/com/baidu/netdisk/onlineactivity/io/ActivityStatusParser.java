/*
 * Turns the raw body of an activity-status call into an ActivityStatusResponse with Gson. Any
 * failure to get an object becomes one JSONException, and a nonzero errno becomes a
 * RemoteException built by ServiceErrorHandler. Gson errors are logged and swallowed so they reach
 * the null check; only an IOException is rethrown unchanged.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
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
 * Activity status parser
 */
public class ActivityStatusParser implements IApiResultParseable {

    public static final String TAG = "ActivityStatusParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Delegates so callers holding this type get the typed result without a cast.
        return parseResponse(response);
    }

    public ActivityStatusResponse parseResponse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        ActivityStatusResponse result = null;
        try {
            String data = response.getContent();
            DebugLog.d(TAG, "data = " + data);
            result = new Gson().fromJson(data, ActivityStatusResponse.class);
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            throw e;
        }

        if (result == null) {
            // Also reached when the body is empty, since Gson returns null for empty input.
            throw new JSONException("ActivityStatusParser JsonParser is null.");
        }

        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }
        return result;
    }
}
