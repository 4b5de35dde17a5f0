package com.baidu.netdisk.transfer.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.io.model.LocateUploadResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/** Reads LocateUploadResponse from the server's JSON; a non-zero error_code throws the server's error. */
public class LocateUploadResponseParser implements IApiResultParseable<LocateUploadResponse> {
    public static final String TAG = "LocateUploadResponseParser";

    @Override
    public LocateUploadResponse parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        LocateUploadResponse result;
        try {
            String data = response.getContent();
            KernelLog.d(TAG, "result:" + data);
            result = new Gson().fromJson(data, LocateUploadResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new JSONException("LocateUploadResponse is null");
        }
        if (result.errorCode != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errorCode, null, null);
        }
        return result;
    }
}
