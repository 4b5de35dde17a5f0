/*
 * Checks the response to a set-directory-attribute request. parse() defers to parseResponse, which
 * logs the raw body and decodes it with Gson. Failure is signalled only by throwing, so a null
 * return means success. A body that decodes to null raises IOException, and a non-zero errno
 * raises the RemoteException built from it.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.SetDirectoryAttributeResponse;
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

public class SetDirectoryAttributeParser implements IApiResultParseable {

    public static final String TAG = "SetDirectoryAttributeParser";

    /**
     * 构造函数
     */
    public SetDirectoryAttributeParser() {
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }

    /**
     * 设置目录属性响应.
     * 
     * @param response
     *            请求获得的响应
     */
    public Void parseResponse(ApiResponse response) throws JSONException, RemoteException, IOException {
    	SetDirectoryAttributeResponse  parserResponse;
        try {
            Gson gson = new Gson();
            final String responseString = response.getContent();
            KernelLog.d(TAG, "response:" + responseString);
            parserResponse = gson.fromJson(responseString, SetDirectoryAttributeResponse.class);
        } catch (JsonSyntaxException e) {
            // The syntax and I/O catches must come before JsonParseException, their superclass.
            // Unlike the other parsers in this package, IllegalArgumentException is not caught
            // here, so it propagates unchanged.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
        // An empty body makes Gson return null; here that is reported as an IOException, not a
        // JSONException.
        if (null == parserResponse) {
            throw new IOException("SetDirectoryAttributeParser JsonParser is null.");
        }
        if (0 != parserResponse.errno) {
            throw ServiceErrorHandler.buildRemoteException(parserResponse.errno, null, parserResponse);
        }
        return null;
    }
}
