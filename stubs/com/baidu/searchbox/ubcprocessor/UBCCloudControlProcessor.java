/*
 * Stand-in for the UBC cloud-control processor: each item of the "items" array (keys as
 * UbcUploadConfig names them) becomes an UbcUploadConfig, and the list updates UbcConfig.
 */
package com.baidu.searchbox.ubcprocessor;

import com.baidu.searchbox.cloudcontrol.processor.ICloudControlProcessor;
import com.baidu.ubc.UbcConfig;
import com.baidu.ubc.UbcUploadConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UBCCloudControlProcessor implements ICloudControlProcessor {

    @Override
    public void processServiceData(JSONObject data) {
        JSONArray items = data.optJSONArray("items");
        if (items == null) {
            return;
        }
        List<UbcUploadConfig> configs = new ArrayList<UbcUploadConfig>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null || item.optString(UbcUploadConfig.ID).isEmpty()) {
                continue;
            }
            UbcUploadConfig config = new UbcUploadConfig(item.optString(UbcUploadConfig.ID), item.optString(UbcUploadConfig.ID),
                    item.optString(UbcUploadConfig.SWITCH, "1"), item.optInt(UbcUploadConfig.TIMEOUT),
                    item.optString(UbcUploadConfig.UPLOAD_TYPE, item.optString(UbcUploadConfig.TYPE)),
                    item.optString(UbcUploadConfig.CHANNEL, "0"));
            config.setIsReal(item.optString(UbcUploadConfig.IS_REAL, "0"));
            config.setRate(item.optInt(UbcUploadConfig.RATE));
            config.setCategory(item.optString(UbcUploadConfig.CATEGORY));
            config.setIdType(item.optString(UbcUploadConfig.ID_TYPE, "0"));
            config.setDfc(item.optString(UbcUploadConfig.DFC, "0"));
            config.setLimitUnit(item.optInt(UbcUploadConfig.LIMIT_UNIT));
            config.setLimitCnt(item.optInt(UbcUploadConfig.LIMIT_CNT));
            config.setLogEnabled(item.optString(UbcUploadConfig.REAL_LOG, "0"));
            configs.add(config);
        }
        UbcConfig.getInstance().updateConfigList(configs);
    }
}
