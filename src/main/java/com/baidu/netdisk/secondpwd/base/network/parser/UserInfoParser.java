/*
 * Deserializes the server's user-info reply into UserInfoSecondPwd and turns any error into an
 * exception. parse delegates to parseUserInfo, which logs the content, maps Gson failures onto
 * JSONException or IOException, and rejects a null result. For a nonzero errno it first clears the
 * cached second-password info when errno is 21 or 22. It then throws a RemoteException from
 * ServiceErrorHandler carrying the parsed object.
 */
package com.baidu.netdisk.secondpwd.base.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 获取用户信息经过json转换后对象解析类
 */
public class UserInfoParser implements IApiResultParseable {

    public static final String TAG = "InitSecondPwdParser";
    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        // Implementing the raw IApiResultParseable makes this return Object, and callers wanting
        // the typed result can call parseUserInfo directly.
        return parseUserInfo(response);
    }

    public UserInfoSecondPwd parseUserInfo(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        UserInfoSecondPwd result;
        try {
            String content = response.getContent();
            DebugLog.d(TAG, content);
            Gson gson = new Gson();
            // Empty content yields null from Gson, which is rejected below.
            result = gson.fromJson(content, UserInfoSecondPwd.class);
        } catch (JsonSyntaxException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new JSONException("InitSecondPwdParser JsonParser is null.");
        }
        
        if (result.errno != 0) {
            // Clearing happens before the throw, so the cache is already empty when the caller
            // sees the exception, and other nonzero codes leave the cache untouched.
            if (result.errno == 22 || result.errno == 21) {
                // 缓存失效
                SecondPwdInfoCatchHelper helper = new SecondPwdInfoCatchHelper();
                helper.clearCachedInfo();
            }
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }
        return result;
    }
}
