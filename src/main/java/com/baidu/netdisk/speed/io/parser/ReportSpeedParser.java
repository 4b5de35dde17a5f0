/*
 * Parses the speed-report API reply with Gson into ReportInfoResponse and reduces it to a success
 * flag: it returns true only when errno is 0 and throws otherwise. Gson failures are mapped to
 * JSONException or IOException so callers see only the exceptions parse declares.
 */
package com.baidu.netdisk.speed.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.speed.io.modle.ReportInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class ReportSpeedParser implements IApiResultParseable<Boolean> {

    public static final String TAG = "ReportSpeedParser";

    @Override
    public Boolean parse(ApiResponse responseBody) throws IOException, RemoteException, JSONException {
        ReportInfoResponse reportResponse;
        try {
            Gson gson = new Gson();
            reportResponse = gson.fromJson(responseBody.getContent(), ReportInfoResponse.class);
            DebugLog.debug(TAG, "speedInfoResponse "+reportResponse);
        } catch (JsonSyntaxException e) {
            throw new org.json.JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null for empty content, which is reported as a JSONException.
        if (reportResponse == null) {
            throw new JSONException("ReportSpeedParser JsonParser is null.");
        }
        DebugLog.debug(TAG, "reportResponse:" + reportResponse);
        // Any nonzero errno becomes a RemoteException built from that errno and the parsed
        // response, so the method never returns false.
        if (reportResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(reportResponse.errno, null, reportResponse);
        }

        return true;
    }
}
