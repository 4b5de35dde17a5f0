/*
 * Decodes the UInfo response and maps failures to exceptions by kind. parseUInfo deserializes the
 * body with Gson. When Gson rejects the body's structure, it re-reads the raw body with org.json
 * to tell a server error from a format problem. A decoded object with a nonzero errno becomes a
 * RemoteException. On success, an extatus of 1 is rewritten before the object is returned.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.UInfo;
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

/**
 * UInfo的ApiResultParser.
 */
public class UInfoParser implements IApiResultParseable {
    public static final String TAG = "GetUInfoParser";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseUInfo(response);
    }

    public UInfo parseUInfo(final ApiResponse response) throws JSONException, RemoteException, IOException {
        String cloudUrl = null;
        UInfo uInfo = null;
        try {
            cloudUrl = response.getContent();
            KernelLog.DebugLog.d(TAG, TAG + " " + cloudUrl);
            Gson jsonParser = new Gson();
            uInfo = jsonParser.fromJson(cloudUrl, UInfo.class);
        } catch (JsonSyntaxException e) {
            // A syntax error may mean the server sent an error body that is not shaped like UInfo.
            // Errno 0 there means the data really was malformed and gives JSONException. Any other
            // errno, say -6, becomes a RemoteException with no response object. If the body is not
            // JSON at all, this constructor itself throws JSONException.
            JSONObject json = new JSONObject(cloudUrl);
            final int errno = json.optInt("errno");
            if (0 == errno) {
                throw new JSONException(e.getMessage());
            } else {
                // Errno -6 with a stored bduss is only logged as an error; it is then thrown like
                // any other errno.
                if (-6 == errno && !TextUtils.isEmpty(AccountUtils.getInstance().getBduss())) {
                    KernelLog.DebugLog.e(TAG, "bduss is invaldate");
                }
                KernelLog.DebugLog.d(TAG, "errno:" + errno);
                throw ServiceErrorHandler.buildRemoteException(errno, null, null);
            }
        } catch (JsonIOException e) {
            // The remaining Gson errors are converted to the declared IOException or
            // JSONException. An IOException from getContent is not caught and propagates as is.
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (uInfo == null) {
            throw new JSONException("GetUInfoParser JsonParser is null.");
        }
        if (uInfo.extatus == 1 && uInfo.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(uInfo.errno, null, uInfo);
        }
        if (uInfo.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(uInfo.errno, null, uInfo);
        } else {
            // 状态 1 统一按 2 返回
            if (uInfo.extatus == 1) {
                uInfo.extatus = 2;
            }
            return uInfo;
        }
    }
}
