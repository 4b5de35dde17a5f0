/*
 * Parses an API response body into a FeedbackInfoResponse with Gson and rejects server errors, so
 * parse either returns a response with errno 0 or throws. Gson failures are mapped to the
 * JSONException and IOException types that IApiResultParseable.parse declares.
 */
package com.baidu.netdisk.appeal.parser;

import com.baidu.netdisk.appeal.model.FeedbackInfoResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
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
 * 反馈视频jsonparser
 */
public class FeedbackVideoParser implements IApiResultParseable {
    public static final String TAG = "FeedbackVideoParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseFeedbackInfo(response);
    }

    public FeedbackInfoResponse parseFeedbackInfo(ApiResponse response) throws IOException, RemoteException, JSONException {
        FeedbackInfoResponse parser = null;
        // The subtypes come before JsonParseException; an IllegalArgumentException from Gson is
        // also reported as a JSONException.
        try {
            String result = response.getContent();
            parser = new Gson().fromJson(result, FeedbackInfoResponse.class);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException exception) {
            throw new JSONException(exception.getMessage());
        } catch (IllegalArgumentException exception) {
            throw new JSONException(exception.getMessage());
        }
        // A null content makes Gson return null, which is reported as a JSONException rather than
        // returned.
        if (parser == null) {
            throw new JSONException("FeedbackVideoParser JsonParser is null.");
        }
        DebugLog.d(TAG, "FeedbackVideoParser:" + parser);
        // A nonzero errno, say 2, becomes a RemoteException built from that errno and the parsed
        // object, so callers see server errors as exceptions.
        if (parser.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(parser.errno, null, parser);
        }
        return parser;
    }
}
