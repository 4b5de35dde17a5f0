/*
 * Deserializes an unzip status reply with Gson into a QueryUnzipStatusResponse and turns failures
 * into checked exceptions. parse defers to parseQueryUnzipStatus. That method reads and logs the
 * content, parses it, rejects a null result, and raises a RemoteException when either error field
 * is nonzero.
 */
package com.baidu.netdisk.preview.io.unzip;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.io.model.QueryUnzipStatusResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class QueryUnzipStatusParser implements IApiResultParseable {
    public static final String TAG = "QueryUnzipStatusParser";
    @Override
    public Object parse(ApiResponse rsp) throws JSONException, RemoteException,
            IOException {
        return parseQueryUnzipStatus(rsp);
    }
    public QueryUnzipStatusResponse parseQueryUnzipStatus(ApiResponse rsp) throws JSONException, RemoteException,
            IOException {
        QueryUnzipStatusResponse jsonParser = null;
        Gson gson = new Gson();
        try {
            String content = rsp.getContent();
            DebugLog.d(TAG, "UnzipCopyTaskParser = " + content);
            // Null or empty content makes Gson return null, so a missing body surfaces as the
            // JSONException below rather than as an empty response.
            jsonParser = gson.fromJson(content, QueryUnzipStatusResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            // Read failures reach callers as IOException, and malformed data or bad arguments
            // reach them as JSONException.
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if(jsonParser == null) {
            throw new JSONException("QueryUnzipStatusParser JsonParser is null.");
        }
        // errorCode takes precedence over errno when both are set
        if (jsonParser.errorCode != 0 || jsonParser.errno != 0) {
            // With errorCode 0 and errno 2 the exception carries 2. With both fields at 0 the
            // response is returned unchanged.
            throw ServiceErrorHandler.buildRemoteException(jsonParser.errorCode != 0 ? jsonParser.errorCode : jsonParser.errno, null, jsonParser);
        }
        return jsonParser;
    }
}
