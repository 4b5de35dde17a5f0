/*
 * Turns the plugin-list reply body into an OnlinePluginListResponse with Gson and fills in each
 * plugin's parsed extension info. Gson failures and server errors are reported as the checked
 * exceptions the network layer declares. parse is the IApiResultParseable entry point and simply
 * delegates to parseResponse.
 */
package com.baidu.netdisk.dynamic.base.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.model.DynamicPluginExtInfo;
import com.baidu.netdisk.dynamic.base.network.response.OnlinePluginListResponse;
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

public class OnlinePluginListParser implements IApiResultParseable {
    public static final String TAG = "OnlinePluginListParser";
    
    public OnlinePluginListResponse parseResponse(ApiResponse response) throws JSONException, RemoteException, IOException {
        OnlinePluginListResponse dynamicPluginListResponse = null;
        try {
            String json = response.getContent();
            DebugLog.debug(TAG," DP DBG  response:"+json);
            Gson gson = new Gson();
            // Gson returns null for a null or empty body. That null is caught after the try block
            // and reported as a JSONException.
            dynamicPluginListResponse = gson.fromJson(json, OnlinePluginListResponse.class);
            if(dynamicPluginListResponse!=null && dynamicPluginListResponse.plugins!=null){
                for (DynamicPlugin plugin:dynamicPluginListResponse.plugins){
                    // attachExtInfo skips null entries, which Gson produces for null elements in
                    // the result array.
                    attachExtInfo(plugin);
                }
            }
            
        } catch (JsonSyntaxException jse) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so they must
            // be caught before it. Malformed JSON becomes a JSONException, while a read failure
            // becomes an IOException.
            throw new JSONException(jse.getMessage());
        } catch (JsonIOException je) {
            throw new IOException(je.getMessage());
        } catch (JsonParseException pe) {
            throw new JSONException(pe.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (dynamicPluginListResponse == null) {
            throw new JSONException("OnlinePluginListParser JsonParser is null.");
        } else if (dynamicPluginListResponse.errno != 0) {
            // A non-zero errno means the body parsed but the server reported an error. It is
            // raised as the RemoteException built by ServiceErrorHandler, with the parsed response
            // attached.
            throw ServiceErrorHandler.buildRemoteException(dynamicPluginListResponse.errno, null, dynamicPluginListResponse);
        }

        return dynamicPluginListResponse;
    }

    private void attachExtInfo(DynamicPlugin plugin) {
        if (plugin == null) {
            return;
        }
        // Overwrites extInfo with the result of parsing strExtInfo, so extInfo holds that result
        // only after this parser has run.
        plugin.extInfo = DynamicPluginExtInfo.parseExtInfo(plugin.strExtInfo);
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException,RemoteException, IOException {
        return parseResponse(response);
    }
}
