/*
 * Turns a download-link video reply into its duration. The JSON body is read with Gson into
 * GetDlinkVideoResolutionResponse, and when errno is 0 the duration string from its info is
 * returned; parse delegates to parseDlinkDuration. A null parse result raises JSONException, a
 * nonzero errno raises a RemoteException from ServiceErrorHandler, and Gson failures are mapped to
 * JSONException or IOException.
 */
package com.baidu.netdisk.share.io.api;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.GetDlinkVideoResolutionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class GetDlinkVideoDurationParser implements IApiResultParseable {
    public static final String TAG = "GetDlinkVideoDurationParser";

    @Override // com.baidu.netdisk.network.parser.IApiResultParseable
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDlinkDuration(response);
    }

    public String parseDlinkDuration(ApiResponse response) throws JSONException, RemoteException, IOException {
        // The null and errno checks sit inside this try, but the JSONException and RemoteException
        // they throw match none of the Gson catch clauses below, so they reach the caller
        // unchanged.
        try {
            String content = response.getContent();
            DebugLog.d(TAG, "GetDlinkParser:" + content);
            GetDlinkVideoResolutionResponse getDlinkVideoResolutionResponse = new Gson().fromJson(content, GetDlinkVideoResolutionResponse.class);
            if (getDlinkVideoResolutionResponse == null) {
                throw new JSONException("GetDlinkVideoDurationParser JsonParser is null.");
            } else if (getDlinkVideoResolutionResponse.errno == 0) {
                DebugLog.d(TAG, "GetDlinkVideoResolutionParser:" + getDlinkVideoResolutionResponse);
                // The duration is handed back exactly as the string Gson read, with no unit
                // conversion.
                return getDlinkVideoResolutionResponse.info.duration;
            } else {
                throw ServiceErrorHandler.buildRemoteException(getDlinkVideoResolutionResponse.errno, null, getDlinkVideoResolutionResponse);
            }
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
