/*
 * Parses the notice list reply into a NoticePushMessageListResponse with Gson. An empty body gives
 * a null result and a JSONException. Gson syntax, parse and argument errors become JSONException,
 * and Gson I/O errors become IOException. Unlike the bank-card parser, it returns the parsed
 * response without checking errno or caching anything.
 */
package com.baidu.netdisk.io.parser.filesystem;

import com.baidu.netdisk.io.model.filesystem.NoticePushMessageListResponse;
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

public class NoticePushMessageListParser implements IApiResultParseable<NoticePushMessageListResponse> {

    public static final String TAG = "NoticePushMessageListParser";

    public NoticePushMessageListParser() {
    }

    @Override
    public NoticePushMessageListResponse parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        try {
            String content = response.getContent();
            DebugLog.d(TAG, "NoticePushMessageListParser result:" + content);
            NoticePushMessageListResponse resultResponse = new Gson().fromJson(content,
                    NoticePushMessageListResponse.class);
            // Gson yields null for empty content. The JSONException thrown here is not one of the
            // caught types, so it leaves the method unchanged.
            if (resultResponse == null) {
                throw new JSONException(
                        "NoticePushMessageListParser JsonParser is null.");
            }
            // toString logs only the request id, the total and the list size, so large lists do
            // not flood the log.
            DebugLog.d(TAG, "NoticePushMessageListParser resultResponse:" + resultResponse.toString());
            return resultResponse;
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
    }

}
