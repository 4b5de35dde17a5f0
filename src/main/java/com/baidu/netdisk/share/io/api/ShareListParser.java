/*
 * Reads a share listing reply with Gson into GetShareListResponse and returns its list of
 * CloudFile entries; parse delegates to parseShareList. Gson failures are mapped to JSONException
 * or IOException, a null parse result to JSONException, and a nonzero errno to a RemoteException
 * from ServiceErrorHandler, so a list is only returned for errno 0.
 */
package com.baidu.netdisk.share.io.api;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.GetShareListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class ShareListParser implements IApiResultParseable {
    public static final String TAG = "ShareListParser";

    @Override // com.baidu.netdisk.network.parser.IApiResultParseable
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseShareList(response);
    }

    public ArrayList<CloudFile> parseShareList(ApiResponse response) throws JSONException, RemoteException, IOException {
        GetShareListResponse resp = null;
        // Catch order matters: JsonSyntaxException and JsonIOException are subtypes of
        // JsonParseException and are handled before it.
        try {
            String result = response.getContent();
            DebugLog.d(TAG, "ShareListParser:result=======================" + result);
            // The content is trimmed before parsing, so leading or trailing whitespace around the
            // JSON is dropped first.
            resp = new Gson().fromJson(result.trim(), GetShareListResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        DebugLog.d(TAG, "ShareListParser:" + resp);
        if (resp == null) {
            throw new JSONException("ShareListParser JsonParser is null.");
        } else if (resp.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(resp.errno, null, resp);
        } else {
            // The list is handed back as the same object Gson built inside the response.
            return resp.list;
        }
    }
}
