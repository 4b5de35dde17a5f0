/*
 * Turns the raw API body into a ListPermissionsResponse with Gson, after narrowing it to the first
 * entry of its list array. parse only delegates to parseListResponse. Gson errors are rethrown as
 * the JSONException or IOException types that the parser interface declares.
 */
package com.baidu.netdisk.ui.permission.model;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPermissionsParser implements IApiResultParseable {

    public static final String TAG = "ListPermissionsParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseListResponse(response);
    }

    public ListPermissionsResponse parseListResponse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        ListPermissionsResponse list = null;
        JSONArray jArray;
        String content;
        try {
            content = response.getContent();

            DebugLog.d(TAG, "list permissions  = " + content);
            JSONObject jsonObject = new JSONObject(content);
            // getJSONArray throws JSONException when the body has no list key, and that exception
            // propagates to the caller.
            jArray = jsonObject.getJSONArray("list");
            if (jArray != null && jArray.length() != 0) {
                // Example: for {"list":[{"permission_type":1}]} Gson receives only
                // {"permission_type":1}. For an empty list, the whole body, list key included, is
                // parsed instead.
                String contentJsonArray = jArray.get(0).toString();
                content = contentJsonArray;
            }
            Gson gson = new Gson();
            list = gson.fromJson(content, ListPermissionsResponse.class);

        } catch (JsonSyntaxException ex) {
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so
            // they must be caught before it. IllegalArgumentException is mapped to JSONException
            // as well.
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        } catch (IllegalArgumentException ex) {
            throw new JSONException(ex.getMessage());
        }
        return list;
    }
}
