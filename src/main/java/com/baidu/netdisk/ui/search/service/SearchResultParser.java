/*
 * Converts the raw body of an API response into a SearchResultResponse with Gson. Gson's failures
 * are mapped onto the JSONException and IOException types the network layer declares. parse is the
 * interface entry point and delegates to parseResponse.
 */
package com.baidu.netdisk.ui.search.service;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class SearchResultParser implements IApiResultParseable {
    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }

    public SearchResultResponse parseResponse(final ApiResponse response)
            throws JSONException, RemoteException, IOException {
        SearchResultResponse searchResponse = null;
        String content = response.getContent();
        try {
            Gson gson = new Gson();
            searchResponse = gson.fromJson(content, SearchResultResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson yields null for a null or blank body; that is reported as a parse error, so
        // parseResponse never returns null.
        if (searchResponse == null) {
            throw new JSONException("JsonParser is null.");
        }
        return searchResponse;
    }
}
