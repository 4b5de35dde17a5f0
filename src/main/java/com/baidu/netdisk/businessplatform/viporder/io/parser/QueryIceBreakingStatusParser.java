/*
 * Parses the ice-breaking status reply for an order into an IceBreakingStatusResponse. Unlike the
 * phone parsers, it does not copy errorCode into errno; it checks both fields directly and builds
 * the exception through ServiceErrorHandler. Gson failures and an empty body still become
 * JSONException or IOException.
 */
package com.baidu.netdisk.businessplatform.viporder.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.businessplatform.viporder.io.model.IceBreakingStatusResponse;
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

public class QueryIceBreakingStatusParser implements IApiResultParseable {

    public static final String TAG = "QueryIceBreakingStatusParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Forwards to the typed method so callers through the interface get the same checks.
        return parseIceBreakingStatusResponse(response);
    }

    public IceBreakingStatusResponse parseIceBreakingStatusResponse(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        IceBreakingStatusResponse iceBreakingStatusResponse = null;

        try {
            String result = response.getContent();
            DebugLog.debug(TAG, "QueryIceBreakingStatusParser:" + result);

            Gson gson = new Gson();
            // Gson's null result for an empty body is not an error yet; it is rejected after the
            // try block.
            iceBreakingStatusResponse = gson.fromJson(result, IceBreakingStatusResponse.class);

        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (iceBreakingStatusResponse == null) {
            throw new JSONException("QueryIceBreakingStatusParser IceBreakingStatusResponse is null.");
        }

        // A nonzero value in either field counts as failure, but only errno is passed to
        // buildRemoteException, along with null and the whole response.
        if (iceBreakingStatusResponse.errno != 0 || iceBreakingStatusResponse.errorCode != 0) {
            throw ServiceErrorHandler.buildRemoteException(iceBreakingStatusResponse.errno, null,
                    iceBreakingStatusResponse);
        }

        return iceBreakingStatusResponse;
    }
}
