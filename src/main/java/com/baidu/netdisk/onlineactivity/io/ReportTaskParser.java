/*
 * Checks a task-report API response and hands back its parsed body. Gson maps the content to
 * DefaultResponse and Gson errors are logged. A null result is thrown as a JSONException and a
 * nonzero errno as a RemoteException.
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

public class ReportTaskParser implements IApiResultParseable {
    public static final String TAG = "ReportTaskParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseTaskResponse(response);
    }

    public DefaultResponse parseTaskResponse(ApiResponse response) throws JSONException, RemoteException, IOException {
        DefaultResponse defaultResponse = null;
        try {
            String data = response.getContent();
            DebugLog.d(TAG, "data = " + data);

            // Gson exceptions below are logged and swallowed, leaving defaultResponse null so the
            // null check turns them into a JSONException.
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
            // I/O failures alone are rethrown unchanged.
            throw e;
        }

        if (defaultResponse == null) {
            throw new JSONException("ReportTaskParser JsonParser is null.");
        }

        // Any errno other than 0 becomes a RemoteException carrying the parsed response for the
        // error handler.
        if (defaultResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(defaultResponse.errno, null, defaultResponse);
        }

        // Unlike the activity parser, this returns the successful DefaultResponse, with errno 0,
        // for the caller to read.
        return defaultResponse;
    }
}
