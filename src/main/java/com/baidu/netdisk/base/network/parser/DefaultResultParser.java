/*
 * Checks a response that carries no payload. It decodes the body into DefaultResponse only to read
 * errno, throws RemoteException for any non-zero errno, and otherwise returns null. Gson failures
 * are mapped to JSONException, or IOException for I/O errors, as in the other parsers.
 */
package com.baidu.netdisk.base.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 不返回数据结果的解析协议解析器.
 * <p>
 * 处理完标准错误码后, 返回null
 *
 */
public class DefaultResultParser implements IApiResultParseable {

    public static final String TAG = "DefaultParser";

    @Override
    public Object parse(ApiResponse contentResponse) throws JSONException, RemoteException, IOException {
        // Either returns null or throws; callers only learn about success or failure.
        return checkResponse(contentResponse);
    }

    public Void checkResponse(ApiResponse contentResponse)
            throws JSONException, RemoteException, IOException {
        DefaultResponse baseResponse;
        // The subclass catches come before JsonParseException; every failure except I/O becomes
        // JSONException.
        try {
            String content = contentResponse.getContent();
            DebugLog.d(TAG, " DBG DefaultParser response:" + content);
            baseResponse = new Gson().fromJson(content, DefaultResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        DebugLog.d(TAG, "DefaultParser:" + baseResponse);
        // Reached for an empty body, where Gson yields null.
        if (baseResponse == null) {
            throw new JSONException("DefaultParser JsonParser is null.");
        }

        if (baseResponse.errno != 0) {
            // There is no override hook here, so every non-zero errno throws, and the decoded
            // response is passed along with it.
            throw ServiceErrorHandler.buildRemoteException(baseResponse.errno, null, baseResponse);
        }
        return null;
    }


}
