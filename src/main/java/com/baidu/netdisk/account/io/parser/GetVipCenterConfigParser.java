/*
 * Deserializes the VIP center page configuration with Gson into a VipCenterConfigResponse through
 * parse and parseVipCenterConfig. Gson and argument errors become JSONException, and I/O errors
 * and an absent result become IOException. A nonzero errno becomes the exception
 * ServiceErrorHandler builds, so only errno 0 responses are returned. Unlike the neighbouring
 * parsers, this one does not log the raw body.
 */
package com.baidu.netdisk.account.io.parser;

import com.baidu.netdisk.account.io.model.VipCenterConfigResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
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
 * vip中心页面信息
 * 
 */

public class GetVipCenterConfigParser implements IApiResultParseable {

    public static final String TAG = "GetVipCenterConfigParse";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseVipCenterConfig(response);
    }

    public VipCenterConfigResponse parseVipCenterConfig(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        VipCenterConfigResponse resultResponse = null;
        try {
            Gson gson = new Gson();
            String content = response.getContent();
            // fromJson returns null for null or empty content, and the check after the try catches
            // that case.
            resultResponse = gson.fromJson(content, VipCenterConfigResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            // This clause is kept after the two subclass clauses above, which would otherwise be
            // unreachable and fail to compile.
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (resultResponse == null) {
            throw new IOException("GetVipCenterConfigParse JsonParser is null.");
        }

        if (resultResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(resultResponse.errno, null,
                    resultResponse);
        }
        return resultResponse;
    }
}
