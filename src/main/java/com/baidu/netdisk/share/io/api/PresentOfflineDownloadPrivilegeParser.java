/*
 * Checks the result of a request to grant offline-download privilege. The body is read with Gson
 * into a RestResponse, and the method either throws an exception or returns null; parse delegates
 * to parsePrivilegeResult. Gson failures become JSONException or IOException, a null parse result
 * becomes JSONException, and a nonzero error code becomes a RemoteException from
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.share.io.api;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.RestResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class PresentOfflineDownloadPrivilegeParser implements IApiResultParseable {
    public static final String TAG = "PresentOfflineDownloadPrivilegeParser";

    @Override // com.baidu.netdisk.network.parser.IApiResultParseable
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parsePrivilegeResult(response);
    }

    public Void parsePrivilegeResult(ApiResponse response) throws JSONException, RemoteException, IOException {
        RestResponse result = null;
        // Both JsonSyntaxException and JsonIOException extend JsonParseException, so their catches
        // come first.
        try {
            String content = response.getContent();
            DebugLog.d(TAG, "content = " + content);
            result = new Gson().fromJson(content, RestResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new JSONException("PresentOfflineDownloadPrivilegeParser content is null.");
        }
        if (result.errorCode != 0 || result.errno != 0) {
            // errorCode takes precedence over errno
            int errorCode = result.errorCode != 0 ? result.errorCode : result.errno;
            // For example, errorCode 0 with errno 5 throws code 5, and errorCode 3 with errno 5
            // throws code 3.
            throw ServiceErrorHandler.buildRemoteException(errorCode, null, result);
        }
        // Success carries no data, and the caller learns of it only from the absence of an
        // exception.
        return null;
    }
}
