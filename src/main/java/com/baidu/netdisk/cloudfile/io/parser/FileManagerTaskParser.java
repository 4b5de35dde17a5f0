/*
 * Parses a file-manager task reply with Gson into FileManagerTaskResponse and returns it when
 * errno is 0. Gson syntax and argument errors become JSONException, stream errors become
 * IOException, an empty result becomes JSONException, and a non-zero errno becomes a
 * RemoteException carrying the response.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class FileManagerTaskParser implements IApiResultParseable {

    public final static String TAG = "FileManagerTaskParser";

    /**
     * Entry point for the network layer; the returned Object is the FileManagerTaskResponse
     * itself.
     */
    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseTaskResponse(apiResponse);
    }

    public FileManagerTaskResponse parseTaskResponse(ApiResponse apiResponse) throws JSONException,
            RemoteException, IOException {
        String result;
        FileManagerTaskResponse taskResponse = null;
        try {
            result = apiResponse.getContent();
            KernelLog.d(TAG, "FileManagerTaskParser = " + result);
            taskResponse = new Gson().fromJson(result, FileManagerTaskResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // fromJson returns null for empty content; that is reported as a parse failure rather than
        // returned.
        if (taskResponse == null) {
            throw new JSONException("FileManagerTaskParser JsonParser is null.");
        }

        if (taskResponse.errno != 0) {
            // Only errno and the response object are passed; no message is given.
            throw ServiceErrorHandler.buildRemoteException(taskResponse.errno, null, taskResponse);
        }

        return taskResponse;

    }

}
