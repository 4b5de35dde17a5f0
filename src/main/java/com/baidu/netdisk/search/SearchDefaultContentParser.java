/*
 * Turns the raw queryhint reply into a SearchDefaultContentResponse with Gson, after caching any
 * non-empty body in PersonalConfig under key_search_recommend. Gson's exceptions are mapped onto
 * the JSONException and IOException types the parser interface declares, and a null result is also
 * reported as a JSONException. Callers therefore get either a non-null response or one of those
 * exceptions.
 */
package com.baidu.netdisk.search;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.SearchDefaultContentResponse;
import com.baidu.netdisk.config.PersonalConfig;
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
 * 获取搜索框默认推荐词的Parser
 *
 */
public class SearchDefaultContentParser implements IApiResultParseable {

    public static final String TAG = "SearchDefaultContentParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseResponse(response);
    }

    public SearchDefaultContentResponse parseResponse(ApiResponse response) throws IOException,
            RemoteException, JSONException {
        String jsonString = response.getContent();
        if (!TextUtils.isEmpty(jsonString)) {
            // The body is cached before parsing, so even a reply that then fails to parse
            // overwrites the stored value.
            PersonalConfig.getInstance().putString("key_search_recommend", jsonString);
        }
        DebugLog.d("Search-Module", "静态词结果=" + jsonString);
        SearchDefaultContentResponse reportResponse = null;
        try {
            Gson gson = new Gson();
            reportResponse = gson.fromJson(jsonString, SearchDefaultContentResponse.class);
            DebugLog.d(TAG, "SearchDefaultContentParser = " + reportResponse);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for null or empty input, so an empty body ends here.
        if (reportResponse == null) {
            throw new JSONException("SearchDefaultContentParser JsonParser is null.");
        }
        DebugLog.d("searchDefaultText", "SearchDefaultContentParser 解析完成");
        DebugLog.d(TAG, "reportResponse:" + reportResponse);
        return reportResponse;
    }
}
