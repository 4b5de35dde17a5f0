/*
 * Turns a safe-box directory listing response into a list of CloudFile entries using Gson.
 * Malformed content becomes JSONException, reader failures become IOException, and a nonzero errno
 * becomes a RemoteException from ServiceErrorHandler. Entries that lack a positive id or a path
 * are dropped.
 */
package com.baidu.netdisk.secondpwd.safebox.network.parser;

import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryFileListResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDirectoryFileListSafeBoxParser implements IApiResultParseable {

    public static final String TAG = "GetDirectoryFileListSafeBoxParser";
    
    @Override
    public Object parse(ApiResponse arg0) throws JSONException, RemoteException, IOException {
        // Delegates to parseFileList; the typed list is returned as Object because the interface
        // is implemented raw.
        return parseFileList(arg0);
    }
    
    public List<CloudFile> parseFileList(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        String content = null;
        GetDirectoryFileListResponse response;

        try {
            content = apiResponse.getContent();
            Gson gson = new Gson();

            response = gson.fromJson(content, GetDirectoryFileListResponse.class);
        } catch (JsonSyntaxException e) {
            // When Gson rejects the text, it is re-read with org.json only to get errno: a nonzero
            // code becomes a server error, and otherwise the syntax error is rethrown as
            // JSONException.
            JSONObject json = new JSONObject(content);
            // optInt yields 0 when errno is absent, so such content ends in JSONException rather
            // than a server error.
            int errorCode = json.optInt("errno");
            if (0 != errorCode) {
                throw ServiceErrorHandler.buildRemoteException(errorCode, null, null);
            } else {
                throw new JSONException(e.getMessage());
            }
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A null result, as Gson gives for null input, is treated as malformed content.
        if (null == response) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        // errno is checked before the list, so an error response without a list reports the server
        // error.
        if (0 != response.errno) {
            throw ServiceErrorHandler.buildRemoteException(response.errno, null, response);
        }

        // A missing list is malformed even when errno is 0; an empty list passes and yields an
        // empty result.
        if (null == response.list) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        List<CloudFile> list = new LinkedList<CloudFile>();
        for (CloudFile cloudFile : response.list) {
            // With three entries where one has id 0 or an empty path, two are returned.
            if (cloudFile.id <= 0 || TextUtils.isEmpty(cloudFile.path)) {
                KernelLog.d(TAG, "parse fid or path is invalid");
                continue;
            }

            list.add(cloudFile);
        }

        return list;
    }
}
