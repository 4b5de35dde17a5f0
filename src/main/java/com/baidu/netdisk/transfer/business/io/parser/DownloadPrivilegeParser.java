/*
 * Turns a download-privilege API response into a DownloadPrivilegeResponse: parse delegates to
 * parsePrivilege, which reads and logs the body, then maps it with Gson. A caller receives only a
 * response whose error code is zero; bad JSON and a null mapping surface as JSONException, and a
 * server-side error as RemoteException.
 */
package com.baidu.netdisk.transfer.business.io.parser;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.business.io.model.DownloadPrivilegeResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * download parser
 *
 */
public class DownloadPrivilegeParser implements IApiResultParseable<DownloadPrivilegeResponse> {
    public static final String TAG = "DownloadPrivilegeParser";

    @Override
    public DownloadPrivilegeResponse parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parsePrivilege(response);
    }

    /**
     * 下载流量信息解析
     */
    public DownloadPrivilegeResponse parsePrivilege(ApiResponse response) throws JSONException, RemoteException, IOException {

        String content;
        DownloadPrivilegeResponse privilegeResponse;
        try {
            content = response.getContent();
            DebugLog.d(TAG, "content = " + content);
            // Both Gson failure kinds caught below become JSONException carrying the original
            // message, so the caller sees one exception type for unreadable bodies.
            privilegeResponse = new Gson().fromJson(content, DownloadPrivilegeResponse.class);
        } catch (JsonSyntaxException | IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (privilegeResponse == null) {
            throw new JSONException("DownloadPrivilegeParser JsonParser is null.");
        }
        // A nonzero code, with its message from the response, is rethrown as RemoteException
        // instead of returning the object.
        if (privilegeResponse.getErrorCode() != 0) {
            throw new RemoteException(privilegeResponse.getErrorCode(), privilegeResponse.getErrorMsg());
        }


        return privilegeResponse;
    }
}
