/*
 * Parses the reply to an unzip request into an UnzipResponse and reports failures as checked
 * exceptions. parse hands off to parseUnzip, which logs the raw content and deserializes it with
 * Gson. It then logs the parsed object, rejects null and turns a nonzero errno into a
 * RemoteException.
 */
package com.baidu.netdisk.preview.io.unzip;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.io.model.UnzipResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class UnzipParser implements IApiResultParseable {
    public static final String TAG = "UnzipParser";
    @Override
    public Object parse(ApiResponse rsp) throws JSONException, RemoteException,
            IOException {
        return parseUnzip(rsp);
    }
    public UnzipResponse parseUnzip(ApiResponse rsp) throws JSONException, RemoteException,
            IOException {
        UnzipResponse jsonParser = null;
        Gson gson = new Gson();
        try {
            String content = rsp.getContent();
            DebugLog.d(TAG, "UnzipParser content:" + content);
            // Gson returns null for null or empty content, so the null check below is what catches
            // a missing body.
            jsonParser = gson.fromJson(content, UnzipResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Logged before the null check, so a null result still shows in the log.
        DebugLog.d(TAG, "UnzipResponse:" + jsonParser);
        if (jsonParser == null) {
            throw new JSONException("UnzipParser JsonParser is null.");
        }
        // For example, errno 9 throws a RemoteException with code 9 and the parsed response
        // attached.
        if (jsonParser.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(jsonParser.errno, null, jsonParser);
        }
        return jsonParser;
    }
}
