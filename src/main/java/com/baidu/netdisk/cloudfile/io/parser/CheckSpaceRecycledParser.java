/*
 * Parses a recycle-bin capacity check reply into a Boolean. The body is read with Gson into
 * CheckSpaceRecycledResponse, and Gson failures are mapped to JSONException or IOException. A
 * nonzero errno throws a RemoteException; otherwise the flag field decides the answer.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CheckSpaceRecycledResponse;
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

/**
 * @file 查询回收站容量是否足够 json解析
 */
public class CheckSpaceRecycledParser implements IApiResultParseable<Boolean> {
    public static final String TAG = "CheckSpaceRecycledParser";

    @Override
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        CheckSpaceRecycledResponse jsonParse = null;
        try {
            String content = response.getContent();
            DebugLog.debug(TAG, "response:" + content);

            Gson gson = new Gson();
            // Any Gson failure in this call lands in the catches below; success may still give
            // null.
            jsonParse = gson.fromJson(content, CheckSpaceRecycledResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            // This catch must follow the JsonSyntaxException and JsonIOException catches, because
            // both are subclasses of JsonParseException.
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (jsonParse == null) {
            throw new IOException("CheckSpaceRecycledParser JsonParser is null.");
        }

        if (jsonParse.errno != 0) {
            // errno is checked before flag, so an error reply throws even if it also carries flag
            // 1.
            throw ServiceErrorHandler.buildRemoteException(jsonParse.errno, null, jsonParse);
        }

        // Only flag 1 gives true; for example flag 0 or flag 2 both give false.
        return jsonParse.flag == 1;
    }
}
