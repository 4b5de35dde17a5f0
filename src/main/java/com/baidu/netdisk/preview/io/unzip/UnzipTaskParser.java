/*
 * Parses the reply listing unzip tasks into an UnzipListTaskResponse. parse delegates to
 * parseUnzipTask, which deserializes the content with Gson and maps Gson exceptions to
 * JSONException or IOException. It then rejects a null result and raises a RemoteException for a
 * nonzero errno.
 */
package com.baidu.netdisk.preview.io.unzip;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.io.model.UnzipListTaskResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class UnzipTaskParser implements IApiResultParseable {
    public static final String TAG = "UnzipTaskParser";
    @Override
    public Object parse(ApiResponse rsp) throws JSONException, RemoteException,
            IOException {
        return parseUnzipTask(rsp);
    }
    public UnzipListTaskResponse parseUnzipTask(ApiResponse rsp) throws JSONException, RemoteException,
            IOException {
        UnzipListTaskResponse jsonParser = null;
        Gson gson = new Gson();
        try {
            String content = rsp.getContent();
            DebugLog.d(TAG, "UnzipListTaskParser = " + content);
            // Gson returns null, not an exception, when the content is null or empty.
            jsonParser = gson.fromJson(content, UnzipListTaskResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if(jsonParser == null) {
            throw new JSONException("UnzipTaskParser JsonParser is null.");
        }
        // A nonzero errno such as 3 yields a RemoteException with code 3 that carries the parsed
        // response. A returned response always has errno 0.
        if (jsonParser.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(jsonParser.errno, null, jsonParser);
        }
        return jsonParser;
    }
}
