/*
 * Parses the user speed-privilege API reply with Gson into a FreePrivilegeInfoResponse, returning
 * it only when errno is 0 and throwing otherwise. It uses the same error mapping as the report
 * parser: Gson syntax and parse errors become JSONException, Gson I/O errors become IOException,
 * and a nonzero errno becomes a RemoteException.
 */
package com.baidu.netdisk.speed.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * Implements the interface as a raw type, so parse returns Object; callers that need the typed
 * result can call parseFreePrivilegeInfo directly.
 */
public class SpeedInfoParser implements IApiResultParseable {

    public static final String TAG="SpeedInfoParser";

    @Override
    public Object parse(ApiResponse responseBody) throws JSONException, RemoteException, IOException {
        return parseFreePrivilegeInfo(responseBody);
    }

    public FreePrivilegeInfoResponse parseFreePrivilegeInfo(ApiResponse responseBody) throws IOException, RemoteException, JSONException {
        FreePrivilegeInfoResponse speedInfoResponse;
        try {
            Gson gson = new Gson();
            speedInfoResponse = gson.fromJson(responseBody.getContent(), FreePrivilegeInfoResponse.class);
            DebugLog.debug(TAG, "speedInfoResponse "+speedInfoResponse);
        } catch (JsonSyntaxException e) {
            throw new org.json.JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A null result, as Gson gives for empty content, is treated as malformed JSON.
        if (speedInfoResponse == null) {
            throw new JSONException("SpeedInfoParser JsonParser is null.");
        }
        DebugLog.debug(TAG, "FreePrivilegeInfoResponse:" + speedInfoResponse);
        if (speedInfoResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(speedInfoResponse.errno, null, speedInfoResponse);
        }
        return speedInfoResponse;

    }
}
