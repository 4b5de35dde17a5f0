/*
 * Turns a real-name certification API response into a CheckRealNameCertificationResponse. parse
 * delegates to parseCheckRealNameCertification, which logs the raw body and deserializes it with
 * Gson. Gson failures are mapped onto the checked JSONException and IOException that the interface
 * declares. A missing result or a nonzero errno is then rejected, so callers only receive
 * responses whose errno is 0.
 */
package com.baidu.netdisk.account.io.parser;

import com.baidu.netdisk.account.io.model.CheckRealNameCertificationResponse;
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

public class CheckRealNameCertificationParser implements IApiResultParseable {

    public static final String TAG = "CheckRealNameCertificationParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseCheckRealNameCertification(response);
    }

    public CheckRealNameCertificationResponse parseCheckRealNameCertification(
            ApiResponse response) throws JSONException, RemoteException, IOException {
        CheckRealNameCertificationResponse resultResponse = null;
        try {
            Gson gson = new Gson();
            String content = response.getContent();
            DebugLog.d(TAG, "DBG response:" + content);
            // Gson returns null for null or empty content rather than throwing, so the null check
            // below turns that case into an IOException instead of a NullPointerException on
            // errno.
            resultResponse = gson.fromJson(content,
                    CheckRealNameCertificationResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so their
            // clauses must stay ahead of this one or the catch order will not compile.
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (resultResponse == null) {
            throw new IOException("CheckRealNameCertificationParser JsonParser is null.");
        }
        // A nonzero errno is replaced by the exception ServiceErrorHandler builds from the code
        // and the parsed response, so only errno 0 reaches the return.
        if (resultResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(resultResponse.errno, null,
                    resultResponse);
        }

        return resultResponse;
    }
}
