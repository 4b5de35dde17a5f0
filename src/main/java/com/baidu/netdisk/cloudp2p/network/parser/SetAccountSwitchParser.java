/*
 * Turns the switch-setting response into a Boolean. The body is read with Gson into a
 * CloudP2PResponse. Gson errors are rethrown as JSONException or IOException to fit the parser's
 * declared exceptions. A nonzero errno becomes a RemoteException, so any value actually returned
 * is true.
 */
package com.baidu.netdisk.cloudp2p.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudp2p.network.model.CloudP2PResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;

/**
 * 通过switch http接口，设置云同步功能开关时返回结果的解析
 */
public class SetAccountSwitchParser implements IApiResultParseable<Boolean>{

    public static final String TAG = "SetAccountSwitchParser";

    @Override
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        CloudP2PResponse jsonParser = null;
        try {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so they must
            // be caught before it; the reverse order would not compile.
            jsonParser = new Gson().fromJson(response.getContent(), CloudP2PResponse.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            throw new org.json.JSONException(e.getMessage());
        } catch (com.google.gson.JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (com.google.gson.JsonParseException e) {
            throw new org.json.JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new org.json.JSONException(e.getMessage());
        }

        KernelLog.d(TAG, "SetAccountSwitchParser:" + jsonParser);

        // Gson returns null for null or empty content. That case is reported as a JSON failure
        // rather than treated as success.
        if (null == jsonParser) {
            throw new org.json.JSONException("SetAccountSwitchParser JsonParser is null.");
        }

        // Any nonzero errno, such as 2107, goes to ServiceErrorHandler with the parsed response
        // attached.
        if (0 != jsonParser.errno) {
            throw ServiceErrorHandler.buildRemoteException(jsonParser.errno, null, jsonParser);
        }

        return true;
    }

}
