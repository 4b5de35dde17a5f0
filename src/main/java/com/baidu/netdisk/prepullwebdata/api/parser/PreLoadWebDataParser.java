/*
 * Turns an API response into its raw content string without decoding it. parse delegates to
 * parseContent, which reads the content and logs it at debug level. It converts Gson exceptions
 * into the JSONException or IOException that the parser interface declares.
 */
package com.baidu.netdisk.prepullwebdata.api.parser;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class PreLoadWebDataParser implements IApiResultParseable {
    public static final String TAG = "PreLoadWebDataParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException,
            RemoteException, IOException {
        return  parseContent(apiResponse);
    }

    public String parseContent(ApiResponse response) throws JSONException, RemoteException, IOException {
        try {
            String result = response.getContent();
            DebugLog.d(TAG, "result = " + result);
            return result;
        } catch (JsonSyntaxException jsonSyntaxException) {
            throw new JSONException(jsonSyntaxException.getMessage());
        } catch (JsonIOException jsonIOException) {
            throw new IOException(jsonIOException.getMessage());
        } catch (JsonParseException jsonParseException) {
            throw new JSONException(jsonParseException.getMessage());
        } catch (IllegalArgumentException illegalArgumentException) {
            throw new JSONException(illegalArgumentException.getMessage());
        }
    }
}
