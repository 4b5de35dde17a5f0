/*
 * Turns a thumbnail-status API response into a CheckThumbnailResult. The body is deserialized with
 * Gson, and Gson failures are rethrown as the JSONException or IOException the parser interface
 * declares. A non-zero errno becomes a RemoteException; otherwise three server flags become
 * booleans.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.ThumbnailStatusResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class CheckThumbnailStatusParser implements IApiResultParseable {
    public static final String TAG = "CheckThumbnailStatusParser";

    @Override
    public Object parse(ApiResponse rapidUploadcreateFileResponse) throws JSONException, RemoteException, IOException {
        return parseThumbnailStatus(rapidUploadcreateFileResponse);
    }

    public CheckThumbnailResult parseThumbnailStatus(ApiResponse response) throws JSONException, RemoteException, IOException {
        ThumbnailStatusResponse result;
        try {
            String content = response.getContent();
            KernelLog.i(TAG, "result:" + content);
            Gson gson = new Gson();
            result = gson.fromJson(content, ThumbnailStatusResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for an empty body, so a blank response ends here as a JSONException
        // rather than as a NullPointerException below.
        if (result == null) {
            throw new JSONException("CheckThumbnailStatusParser JsonParser is null.");
        }
        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }
        // hasDone and videohasdone are true only when exactly 1, while clear is true for any
        // non-zero value, so a clear of 2 gives true but a hasDone of 2 gives false.
        return new CheckThumbnailResult(result.hasDone == 1, result.videohasdone == 1, result.clear != 0);
    }
}
