package com.baidu.netdisk.transfer.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.io.model.PreCreateFileResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/** Reads PreCreateFileResponse from the server's JSON; a non-zero errno throws the server's error. */
public class PreCreateFileResponseParser implements IApiResultParseable<PreCreateFileResponse> {
    public static final String TAG = "PreCreateFileResponseParser";

    @Override
    public PreCreateFileResponse parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        PreCreateFileResponse result;
        try {
            String data = response.getContent();
            KernelLog.d(TAG, "result:" + data);
            result = new Gson().fromJson(data, PreCreateFileResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new JSONException("PreCreateFileResponse is null");
        }
        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }
        return result;
    }
}
