/*
 * Fetches the metadata of one shared file. The reply body is read with Gson into
 * GetShareFileMetaResponse, and its info is returned as a CloudFile; parse delegates to
 * parseShareFileMeta. Gson failures are mapped to JSONException or IOException, a null parse
 * result to JSONException, and a nonzero errno to a RemoteException built by ServiceErrorHandler
 * with the whole response attached.
 */
package com.baidu.netdisk.share.io.api;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.GetShareFileMetaResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class ShareFileMetaParser implements IApiResultParseable {
    public static final String TAG = "ShareFileMetaParser";

    @Override // com.baidu.netdisk.network.parser.IApiResultParseable
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseShareFileMeta(response);
    }

    public CloudFile parseShareFileMeta(ApiResponse response) throws JSONException, IOException, RemoteException {
        GetShareFileMetaResponse resp = null;
        // The catches for JsonSyntaxException and JsonIOException must stay ahead of the
        // JsonParseException catch, because both extend it.
        try {
            String result = response.getContent();
            DebugLog.d(TAG, "ShareFileMetaParser:" + result);
            resp = new Gson().fromJson(result, GetShareFileMetaResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        DebugLog.d(TAG, "ShareFileMetaParser:" + resp);
        if (resp == null) {
            throw new JSONException("ShareFileMetaParser JsonParser is null.");
        } else if (resp.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(resp.errno, null, resp);
        } else {
            // Only errno 0 reaches this branch, and info is returned as deserialized, without
            // further checks.
            return resp.info;
        }
    }
}
