/*
 * Parses the album configuration response into an AlbumConfigResponse and returns that object once
 * errno is 0, mapping Gson failures onto the JSONException and IOException of the parser
 * interface. When the body is JSON that does not fit the model, errno is pulled out directly, so a
 * server error still reaches the caller as a RemoteException rather than as a parse error.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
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
import org.json.JSONObject;

public class GetAlbumConfigParser implements IApiResultParseable {
    public static final String TAG = "GetAlbumConfigParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseAlbumConfig(response);
    }

    public AlbumConfigResponse parseAlbumConfig(ApiResponse response) throws JSONException, RemoteException, IOException {
        AlbumConfigResponse result;
        String content = null;
        try {
            content = response.getContent();
            KernelLog.d(TAG, "GetUInfoParser " + content);
            Gson gson = new Gson();
            result = gson.fromJson(content, AlbumConfigResponse.class);
        } catch (JsonSyntaxException e) {
            String errno = new JSONObject(content).optInt("errno") + "";
            if (Integer.parseInt(errno) == 0) {
                throw new JSONException(e.getMessage());
            }
            // An errno of -6 while a bduss is held is only logged; it still becomes a
            // RemoteException below like any other non-zero code.
            if (Integer.parseInt(errno) == -6 && !TextUtils.isEmpty(AccountUtils.getInstance().getBduss())) {
                KernelLog.e(TAG, "bduss is invaldate");
            }
            KernelLog.d(TAG, "errno:" + errno);

            throw ServiceErrorHandler.buildRemoteException(Integer.parseInt(errno), null,null);
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for an empty body, which is reported here as a JSONException instead
        // of failing on the errno read.
        if (result == null) {
            throw new JSONException("GetAlbumConfigParser JsonParser is null.");
        }
        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }
        return result;
    }
}
