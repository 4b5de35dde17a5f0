/*
 * Checks the reply to a task-creation request without returning any data. The body is read with
 * Gson as a DefaultResponse; Gson failures are mapped to JSONException or IOException. A null
 * result or a nonzero errno throws; success is shown only by the call finishing normally.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 创建离线下载任务结果解析类
 */
public class CreateTaskParser implements IApiResultParseable<Object> {
    public static final String TAG = "CreateTaskParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseCreateTask(response);
    }

    /**
     * Declared as Void, so the only value it can return is null; callers judge success by the
     * absence of an exception.
     */
    public Void parseCreateTask(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Held as BaseResponse while Gson builds a DefaultResponse, so only base fields such as
        // errno are read here.
        BaseResponse response1 = null;
        try {
            String content = response.getContent();

            Gson gson = new Gson();
            response1 = gson.fromJson(content, DefaultResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Logs the parsed object after deserialization; the raw body itself is not logged in this
        // parser.
        DebugLog.debug(TAG, "CreateTaskParser:" + response1);

        if (response1 == null) {
            throw new JSONException("CreateTaskParser JsonParser is null.");
        } else if (response1.errno != 0) {
            // The parsed response goes into the exception so the caller can inspect the server
            // reply.
            throw ServiceErrorHandler.buildRemoteException(response1.errno, null, response1);
        }
        // Returned only when errno is 0.
        return null;
    }
}
