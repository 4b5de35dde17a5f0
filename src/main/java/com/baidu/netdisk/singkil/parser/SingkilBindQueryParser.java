/*
 * Turns the bind query's raw content into a SingkilResponse with Gson and maps failures onto the
 * exceptions the network layer expects. Malformed JSON becomes JSONException, read errors become
 * IOException, and a non-zero errno becomes RemoteException.
 */
package com.baidu.netdisk.singkil.parser;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.singkil.module.SingkilResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * Parser for the singkil bind query response
 */
public class SingkilBindQueryParser implements IApiResultParseable {

    public static final String TAG = "SingkilBindQueryParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Delegates, so callers that need the typed result can call parseBindQuery directly.
        return parseBindQuery(response);
    }

    public SingkilResponse parseBindQuery(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        SingkilResponse result;
        try {
            String json = response.getContent();
            DebugLog.debug(TAG, json);
            Gson gson = new Gson();
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they are
            // caught before it; only syntax errors are logged.
            result = gson.fromJson(json, SingkilResponse.class);
        } catch (JsonSyntaxException e) {
            DebugLog.error(TAG, e.getMessage(), e);
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for empty content, which is reported as a JSONException instead of
        // being returned.
        if (result == null) {
            throw new JSONException("SingkilBindQueryParser JsonParser is null.");
        }
        // Only errno is checked here; checkerrno is left for the job to inspect.
        if (result.errno != 0) {
            throw new RemoteException(result.errno, null);
        }
        return result;
    }
}
