/*
 * Parses the reply to a privilege-changed report into an ExerciseWhenPrivilegeChangedResponse.
 * parse forwards to parseExerciseWhenPrivilegeChanged, which logs the body and lets Gson map it.
 * Gson syntax, parse and argument errors become JSONException, and Gson I/O errors become
 * IOException. The method throws when the result is null or its errno is not 0.
 */
package com.baidu.netdisk.account.io.parser;

import com.baidu.netdisk.account.io.model.ExerciseWhenPrivilegeChangedResponse;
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
 * PrivilegeChanged上报
 */

public class ExerciseWhenPrivilegeChangedParser implements IApiResultParseable {

    public static final String TAG = "ExerciseWhenPrivilegeChangedParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseExerciseWhenPrivilegeChanged(response);
    }

    public ExerciseWhenPrivilegeChangedResponse parseExerciseWhenPrivilegeChanged(
            ApiResponse response) throws JSONException, RemoteException, IOException {
        ExerciseWhenPrivilegeChangedResponse resultResponse = null;
        try {
            Gson gson = new Gson();
            String content = response.getContent();
            DebugLog.d(TAG, "DBG response:" + content);
            // Null or empty content makes Gson return null instead of throwing, which is why a
            // null check follows the try.
            resultResponse = gson.fromJson(content, ExerciseWhenPrivilegeChangedResponse.class);
        } catch (JsonSyntaxException e){
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e){
            throw new IOException(e.getMessage());
        } catch (JsonParseException e){
            // This clause must stay after the JsonSyntaxException and JsonIOException clauses
            // because both of those extend JsonParseException.
            throw new JSONException(e.getMessage());
        }  catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (resultResponse == null) {
            throw new IOException("ExerciseWhenPrivilegeChangedParser JsonParser is null.");
        }

        // Only errno 0 counts as success. Any other value, positive or negative, is turned into
        // the exception ServiceErrorHandler builds, carrying the parsed response along.
        if (resultResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(resultResponse.errno, null, resultResponse);
        }
        return resultResponse;
    }
}
