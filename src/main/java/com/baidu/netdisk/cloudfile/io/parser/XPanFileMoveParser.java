/*
 * Interprets the response to a file-move request and wraps it in a FileManagerResult.
 * parseResponse decodes the body with Gson and requires both the top-level object and its per-item
 * info list. For errno 131 it throws a RemoteException carrying the server's alert message. When
 * the move failed or returned no positive task id, it collects the items that carry a non-zero
 * errno. It also lifts the first such item errno onto the top-level errno before the result is
 * built, so the result reports the item-level cause.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 解析文件移动接口的响应结果.
 */
public class XPanFileMoveParser implements IApiResultParseable{
    public static final String TAG = "XPanFileMoveParser";
    /**
     * Top-level errno that is raised at once with the alert message, before any item is inspected.
     */
    public static final int ERROR_CODE = 131;
    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }

    /**
     * 移动结果.
     * 
     * @param response
     *            请求获得的响应
     */
    public FileManagerResult parseResponse(ApiResponse response) throws JSONException,RemoteException, IOException {
        ManageResponse parserResponse;
        try {
            Gson gson = new Gson();
            final String responseString = response.getContent();
            KernelLog.d(TAG, "FileMoveParser = " + responseString);
            parserResponse = gson.fromJson(responseString, ManageResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }catch (IllegalArgumentException e){
            throw new JSONException(e.getMessage());
        }
        // A missing info list is treated as a parse failure, even when the top-level errno alone
        // would describe the outcome.
        if (null == parserResponse || null == parserResponse.info) {
            throw new JSONException("XPanFileMoveParser JsonParser is null.");
        } 
        
        if (parserResponse.errno == ERROR_CODE) {
            throw new RemoteException(ERROR_CODE, parserResponse.alertmsg);
        }
        ArrayList<InfoResponse> infoResponses = new ArrayList<InfoResponse>();
        // A zero errno with a positive task id counts as success and skips item inspection, which
        // leaves the failed-item list empty.
        if (parserResponse.errno != 0 || parserResponse.taskid <= 0) {
            int firstErrno = 0;
            for (InfoResponse infoResponse : parserResponse.info) {
                // firstErrno ends up as the first non-zero item errno. For item
                // errnos 0, 12, 31, it becomes 12.
                if (firstErrno == 0) {
                    firstErrno = infoResponse.errno;
                }
                if (infoResponse.errno != 0) {
                    infoResponses.add(infoResponse);
                    KernelLog.d(TAG, "FileMoveParser info:" + infoResponse);
                }
            }
            // Example: top errno 12 with items 0 and 31 becomes errno 31, and the list holds only
            // the item with 31. If every item is 0, the top errno stays as the server sent it.
            if (firstErrno != 0) {
                parserResponse.errno = firstErrno;
            }
        }
        // The result is built after errno may have been replaced, so it carries the item-level
        // code.
        FileManagerResult result = new FileManagerResult(parserResponse);
        result.setInfoResponses(infoResponses);
        return result;
    }
}
