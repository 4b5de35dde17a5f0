/*
 * Bridge callback for requestSidEntries: it reads pkg from each element of the returned JSON array
 * and wraps it with the client's context in a StatisticsChannel. It then posts the list to the
 * ResultHandler; errors pass through unchanged.
 */
package com.baidu.helios;

import android.os.Bundle;

import com.baidu.helios.bridge.BaseBridge;
import com.baidu.helios.ids.StatisticsChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SidListCallback implements BaseBridge.OnGetResultCallback<String> {

    public final HeliosClient client;
    public final HeliosClient.ResultHandler handler;

    public SidListCallback(HeliosClient client, HeliosClient.ResultHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onResult(String result, Bundle extra) {
        List<StatisticsChannel> channels = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = array.getJSONObject(i);
                String pkg = item.getString(HeliosClient.SidList.KEY_PKG);
                StatisticsChannel channel = new StatisticsChannel(HeliosClient.getContext(client), pkg);
                channels.add(channel);
            }
        } catch (Exception e) {
            // keep the channels parsed so far
        }
        // For three elements where the second lacks pkg, a list with only the first channel is
        // delivered; text that is not an array yields an empty list.
        handler.deliverResult(channels, extra);
    }

    @Override
    public void onError(int errCode, Exception e, Bundle debugInfo) {
        handler.deliverError(errCode, e, debugInfo);
    }
}
