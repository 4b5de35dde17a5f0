/*
 * Turns a traffic-consumption API response into a SpeedResponse: parse only delegates to
 * parseConsume, which reads and logs the body, then maps it with Gson. Failures come back as
 * exceptions rather than null, so a caller gets either a successful SpeedResponse or a
 * JSONException or RemoteException.
 */
package com.baidu.netdisk.transfer.business.io.parser;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.business.io.model.SpeedResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 下载消费解析类
 */
public class DownloadConsumeParser implements IApiResultParseable<SpeedResponse> {
    public static final String TAG = "DownloadConsumeParser";
    @Override
    public SpeedResponse parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseConsume(response);
    }

    /**
     * 消费流量信息解析
     */
    public SpeedResponse parseConsume(ApiResponse response) throws JSONException, RemoteException, IOException {
        String content;
        SpeedResponse speedResponse;
        try {
            content = response.getContent();
            DebugLog.d(TAG, "content = " + content);
            // Malformed JSON or an illegal argument from Gson is rethrown below as JSONException
            // with the same message, giving callers one parse error type.
            speedResponse = new Gson().fromJson(content, SpeedResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // fromJson returns null for null content, which is treated as a parse failure.
        if (speedResponse == null) {
            throw new JSONException("DownloadConsumeParser JsonParser is null.");
        }
        // Zero means success; any other code is raised with the server's code and message.
        if (speedResponse.errorCode != 0) {
            throw new RemoteException(speedResponse.errorCode, speedResponse.errorMsg);
        }
        return speedResponse;
    }
}
