/*
 * Turns the upload reply body into a Boolean. The text is logged and read by Gson into
 * UploadStatsResponse; an errorCode of 0 becomes true and any other code false. Gson failures are
 * rethrown as the JSONException or IOException types this method declares.
 */
package com.baidu.netdisk.advertise.stats.io.parser;

import com.baidu.netdisk.advertise.stats.io.model.UploadStatsResponse;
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
 * 解析服务器返回数据
 */
public class UploadStatisticsParser implements IApiResultParseable<Boolean> {

    public static final String TAG = "UploadStatisticsParser";

    @Override
    public Boolean parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {

        try {
            String data = apiResponse.getContent();
            DebugLog.d(TAG, "UploadStatsResult data = " + data);
            Gson gson = new Gson();
            UploadStatsResponse uploadStatisticsResponse = gson.fromJson(data, UploadStatsResponse.class);
            // Gson gives null for an empty body, which is reported as a JSONException. It is
            // thrown inside the try, but none of the catches below handle it, so it propagates
            // unchanged.
            if (uploadStatisticsResponse == null) {
                throw new JSONException("UploadStatsResponse is null");
            }
            DebugLog.d(TAG, "Parse result uploadStatisticsResponse = "
                    + uploadStatisticsResponse.toString());

            if (uploadStatisticsResponse.errorCode == 0) {
                return true;
            } else {
                return false;
            }
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException ioException) {
            throw new IOException(ioException.getMessage());
        } catch (JsonParseException jsonException) {
            throw new JSONException(jsonException.getMessage());
        } catch (IllegalArgumentException argException) {
            throw new JSONException(argException.getMessage());
        }
    }


}
