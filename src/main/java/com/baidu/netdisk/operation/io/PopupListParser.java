/*
 * Turns an API response body into a PopupListResponse with Gson and checks that the call
 * succeeded. parse simply delegates to parsePopupList. Gson failures are logged and swallowed,
 * which leaves a null result that is then reported as a JSONException. A nonzero errno in the
 * decoded body becomes a RemoteException built by ServiceErrorHandler.
 */
package com.baidu.netdisk.operation.io;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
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

public class PopupListParser implements IApiResultParseable {

    public static final String TAG = "PopupListParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parsePopupList(response);
    }

    /**
     * 获取活动列表的响应解析
     */
    public PopupListResponse parsePopupList(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        PopupListResponse popupListResponse = null;
        try {
            String data = response.getContent();

            DebugLog.d(TAG, "data = " + data);
            DebugLog.d("OperationActivities", "data = " + data);

            Gson gson = new Gson();
            popupListResponse = gson.fromJson(data, PopupListResponse.class);
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            // Unlike the parse failures, an IOException is rethrown unchanged, so the null check
            // below is never reached for it.
            throw e;
        }

        // Gson returns null for null or empty content, so an empty body also ends up here as a
        // JSONException.
        if (null == popupListResponse) {
            throw new JSONException("PopupListParser JsonParser is null.");
        }

        // Any errno other than 0 is turned into a RemoteException that carries the decoded
        // response.
        if (0 != popupListResponse.errno) {
            throw ServiceErrorHandler.buildRemoteException(
                    popupListResponse.errno, null, popupListResponse);
        }
        return popupListResponse;
    }

}
