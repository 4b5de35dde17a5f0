/*
 * Turns the server's reply to the set-password request into a Boolean result. The raw content is
 * logged and deserialized with Gson into InitSecondPwdResponse. Gson exceptions are rethrown as
 * JSONException, or as IOException for I/O failures. A null parse result becomes a JSONException,
 * and a nonzero errno becomes a RemoteException built by ServiceErrorHandler, so parse only
 * returns true and every failure is an exception.
 */
package com.baidu.netdisk.secondpwd.base.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.secondpwd.base.network.model.InitSecondPwdResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 初始安全保险箱解析类
 */
public class InitResultParser implements IApiResultParseable<Boolean> {

    public static final String TAG = "InitSecondPwdParser";

    @Override
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        BaseResponse initSecondResponse;
        try {
            String content = response.getContent();
            DebugLog.d(TAG, content);
            // Gson returns null for empty content, and the check below turns that into a
            // JSONException.
            initSecondResponse = new Gson().fromJson(content, InitSecondPwdResponse.class);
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
        if (initSecondResponse == null) {
            throw new JSONException("InitSecondPwdParser JsonParser is null.");
        }
        if (initSecondResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(initSecondResponse.errno, null, initSecondResponse);
        }
        return true;
    }

}
