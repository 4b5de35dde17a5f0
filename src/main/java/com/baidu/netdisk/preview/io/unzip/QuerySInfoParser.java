/*
 * Parses the body of a service reply into a QuerySInfoResponse and reports every failure as a
 * checked exception. parse is the interface entry point and hands off to parseQuerySInfo. That
 * method reads the content, deserializes it with Gson and rejects a null result. It then checks
 * the two server error fields, and any nonzero one becomes a RemoteException built by
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.preview.io.unzip;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class QuerySInfoParser implements IApiResultParseable {
    public static final String TAG = "QuerySInfoParser";
    @Override
    public Object parse(ApiResponse rsp) throws JSONException, RemoteException,
            IOException {
        // Callers using the interface get the typed response as Object and must cast it.
        return parseQuerySInfo(rsp);
    }
    public QuerySInfoResponse parseQuerySInfo(ApiResponse rsp) throws JSONException, RemoteException,
            IOException {
        QuerySInfoResponse jsonParser = null;
        Gson gson = new Gson();
        try {
            String content = rsp.getContent();
            DebugLog.d(TAG, "content = " + content);
            // Gson returns null rather than throwing when the content is null or empty.
            jsonParser = gson.fromJson(content, QuerySInfoResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        DebugLog.d(TAG, "QuerySInfoParser:" + jsonParser);
        if (jsonParser == null) {
            throw new JSONException("QuerySInfoParser JsonParser is null.");
        }
        // errorCode takes precedence over errno when both are set
        if (jsonParser.errorCode != 0 || jsonParser.errno != 0) {
            // For example, errorCode 0 and errno 31 produce a RemoteException with code 31, and
            // the parsed response is passed along with it.
            throw ServiceErrorHandler.buildRemoteException(jsonParser.errorCode != 0 ? jsonParser.errorCode : jsonParser.errno, null, jsonParser);
        }
        return jsonParser;
    }
}
