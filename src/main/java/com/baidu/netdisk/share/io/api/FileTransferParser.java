/*
 * Deserializes a file-transfer API reply into a ManageResponse with Gson, and parse simply
 * delegates to parseManageResponse. Gson failures are rethrown as JSONException or IOException, a
 * null result becomes JSONException, and an error code with no info becomes a RemoteException
 * built by ServiceErrorHandler.
 */
package com.baidu.netdisk.share.io.api;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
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

public class FileTransferParser implements IApiResultParseable {
    public static final String TAG = "FileTransferParser";

    @Override // com.baidu.netdisk.network.parser.IApiResultParseable
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseManageResponse(response);
    }

    public ManageResponse parseManageResponse(ApiResponse response) throws JSONException, RemoteException, IOException {
        ManageResponse mr = null;
        // Gson errors are translated so callers see only the declared checked exceptions.
        // JsonSyntaxException and JsonIOException subclass JsonParseException, so their catches
        // must come before its catch, and only the IO case becomes IOException.
        try {
            mr = new Gson().fromJson(response.getContent(), ManageResponse.class);
            DebugLog.d(TAG, "transferfile result=" + mr);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        DebugLog.d(TAG, "FileTransferParser:" + mr);
        if (mr == null) {
            throw new JSONException("FileTransferParser JsonParser is null.");
        }
        // An error is only raised when no info came back with it
        if (mr.errno != 0 && mr.info == null) {
            // For example, errno 2 with info null throws here, while errno 2 with info set falls
            // through and is returned.
            throw ServiceErrorHandler.buildRemoteException(mr.errno, null, mr);
        }
        // Callers may therefore receive a response whose errno is nonzero and must check it
        // themselves.
        return mr;
    }
}
