/*
 * Turns the body of an activity-report API response into either success or an exception. Gson maps
 * the body to DefaultResponse. A body it cannot map becomes a JSONException, and a nonzero errno
 * becomes a RemoteException. Otherwise the call yields null.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class ReportActivityParser implements IApiResultParseable {
    public static final String TAG = "ReportActivityParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseActivityResponse(response);
    }

    /**
     * Only the success check matters here: the method returns null on success and signals every
     * failure by throwing.
     */
    public Void parseActivityResponse(ApiResponse response) throws JSONException, RemoteException, IOException {
        DefaultResponse defaultResponse = null;
        try {
            String data = response.getContent();
            DebugLog.d(TAG, "data = " + data);

            // Gson errors are only logged, so a malformed body leaves defaultResponse null.
            defaultResponse = new Gson().fromJson(data, DefaultResponse.class);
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
            // An IOException is the one caught failure passed on to the caller, after logging.
            throw e;
        }

        if (defaultResponse == null) {
            // Reached when Gson threw or mapped the body to null; the caller sees a JSONException
            // either way.
            throw new JSONException("ReportActivityParser JsonParser is null.");
        }

        if (defaultResponse.errno != 0) {
            // errno 0 means success; any other code, such as 1, becomes a RemoteException built
            // with the parsed response.
            throw ServiceErrorHandler.buildRemoteException(defaultResponse.errno, null, defaultResponse);
        }

        return null;
    }
}
