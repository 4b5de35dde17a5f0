/*
 * Checks the result of a tag modification request. The body is parsed into a SimpleResponse with a
 * plain Gson, without the lenient number deserializers, and only its errno decides the outcome.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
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

public class ModifyTagParser implements IApiResultParseable<Boolean> {

    public static final String TAG = "ModifyTagParser";

    @Override
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException, IOException {

        SimpleResponse jsonParser = null;
        try {
            String data = response.getContent();
            DebugLog.d(TAG, "data = " + data);
            jsonParser = new Gson().fromJson(data,
                    SimpleResponse.class);
        } catch (JsonSyntaxException e1) {
            // Gson failures are only logged here. jsonParser then stays null, and the null check
            // below reports the failure as a JSONException.
            DebugLog.d(TAG, e1.getMessage(), e1);
        } catch (JsonIOException e) {
            // 2. IO异常
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            // 3. json解析异常
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            // 4. json解析异常
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (IOException e){
            // An IOException is logged and rethrown unchanged, so the caller still sees it as an
            // IO failure.
            DebugLog.d(TAG, e.getMessage(), e);
            throw e;
        }

        // This check is also reached when Gson returns null for an empty body.
        if (null == jsonParser){
            throw new JSONException("ModifyTagParser JsonParser is null.");
        }
        // A nonzero errno is turned into a remote exception and thrown.
        if (jsonParser.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(jsonParser
                    .errno, null, jsonParser);
        }

        // This method never returns false: success gives true, and every failure is an exception.
        return true;
    }
}
