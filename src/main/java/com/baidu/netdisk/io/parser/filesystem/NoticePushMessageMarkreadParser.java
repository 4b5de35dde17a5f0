/*
 * Reads the mark-read reply as raw JSON and reports success as a Boolean instead of throwing on a
 * server error code. The result is true only when errno is present and equals 0.
 */
package com.baidu.netdisk.io.parser.filesystem;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticePushMessageMarkreadParser implements IApiResultParseable<Boolean> {

    public static final String TAG = "NoticePushMessageMarkreadParser";

    public static final int SUCCESS_NO = 0;

    /**
     * Holds the JSON key names read from the reply.
     */
    interface JsonKey {
        String ERROR_NO = "errno";
    }

    @Override
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
    	String content = null;
        try {
            content = response.getContent();
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from reading the content is reported as JSONException,
            // so callers handle one parse error type.
            throw new JSONException(e.getMessage());
        }
        DebugLog.v(TAG, "response:" + content);
        // Content that is not a JSON object makes this constructor throw JSONException.
        JSONObject json = new JSONObject(content);
        // A missing or non-numeric errno becomes -1, so {} gives false, {"errno":0} gives true and
        // {"errno":2} gives false.
        int errno = json.optInt(JsonKey.ERROR_NO, -1);
        return errno == SUCCESS_NO;
    }

}
