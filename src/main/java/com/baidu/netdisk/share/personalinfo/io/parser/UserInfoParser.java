/*
 * Extracts the nested UserInfo from a JSON reply that is deserialized as GetUserInfoResponse.
 * parse delegates to parseUserInfo. parseUserInfo maps Gson failures to JSONException or
 * IOException, rejects a null entity or a non-zero errno, and only then unwraps the userInfo
 * field.
 */
package com.baidu.netdisk.share.personalinfo.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.personalinfo.io.model.GetUserInfoResponse;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class UserInfoParser implements IApiResultParseable {
    /**
     * The tag differs from the class name, so this parser's log lines appear under
     * GetUserInfoParser.
     */
    public static final String TAG = "GetUserInfoParser";


    /**
     * Returns Object to fit the raw interface, but the value is the UserInfo produced by
     * parseUserInfo.
     */
    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseUserInfo(response);
    }


    /**
     * 解析获取后台传回的信息
     *
     * @return UserInfo
     */
    public UserInfo parseUserInfo(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        final String data = response.getContent();
        Gson gson = new Gson();
        GetUserInfoResponse entity = null;
        try {
            entity = gson.fromJson(data, GetUserInfoResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException ex) {
            throw new JSONException(ex.getMessage());
        }

        KernelLog.d(TAG, "GetUserInfoResponse:" + entity);

        // Gson returns null for a null or empty body rather than throwing, so that case is
        // reported here as a JSONException.
        if (entity == null) {
            throw new JSONException("GetUserInfoParser JsonParser is null.");
        }

        // Any errno other than 0 throws the exception built from the whole envelope, so no
        // UserInfo is returned for a failed query.
        if (entity.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(entity.errno, null, entity);
        }

        // Only the inner userInfo is returned. The errno and the rest of the envelope are dropped
        // once errno is known to be 0.
        return entity.userInfo;
    }

}
