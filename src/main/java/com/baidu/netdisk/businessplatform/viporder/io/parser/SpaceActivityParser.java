package com.baidu.netdisk.businessplatform.viporder.io.parser;

import com.baidu.netdisk.businessplatform.viporder.io.model.SpaceActivityResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 解析空间活动的查询结果；空应答为 JSONException，非 0 的 error_code 为 RemoteException
 */
public class SpaceActivityParser implements IApiResultParseable<SpaceActivityResponse> {
    public static final String TAG = "SpaceActivityParser";

    @Override
    public SpaceActivityResponse parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        SpaceActivityResponse spaceActivityResponse;
        try {
            String result = response.getContent();
            DebugLog.debug(TAG, "SpaceActivityParser:" + result);
            spaceActivityResponse = new Gson().fromJson(result, SpaceActivityResponse.class);
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (spaceActivityResponse == null) {
            throw new JSONException("SpaceActivityParser SpaceActivityResponse is null.");
        }
        if (spaceActivityResponse.errorCode != 0) {
            throw new RemoteException(spaceActivityResponse.errorCode, spaceActivityResponse.errorMsg,
                    spaceActivityResponse.errorMsg);
        }
        return spaceActivityResponse;
    }
}
