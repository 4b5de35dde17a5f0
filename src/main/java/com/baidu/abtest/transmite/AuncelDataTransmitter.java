/*
 * Supplies the URL, parameters, headers and reply parsing for uploading one record payload,
 * overriding hooks of HttpPostDataTransmitter. The caller sets records before each getData call,
 * and the JSON reply becomes a TransmitResult carrying the server's error code.
 */
package com.baidu.abtest.transmite;

import android.text.TextUtils;

import com.baidu.abtest.StatisticConfig;
import com.baidu.abtest.utils.LogWrapper;
import com.baidu.abtest.transmite.result.TransmitResult;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuncelDataTransmitter extends HttpPostDataTransmitter {

    public final static String TAG = "AuncelDataTransmitter";

    public String records;

    public AuncelDataTransmitter(StatisticConfig config) {
        super(config);
    }

    public AuncelDataTransmitter(StatisticConfig config, String records) {
        super(config);
        this.records = records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    @Override
    public String getUrl() {
        return EntryConfig.getEntryUrl();
    }

    @Override
    public Map<String, Object> getParameters() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The whole Base64 payload travels as the single "records" parameter.
        params.put("records", records);
        return params;
    }

    @Override
    public void addRequestHeaders(HttpURLConnection connection) {
        super.addRequestHeaders(connection);
        connection.setRequestProperty("Accept-Encoding", "gzip");
    }

    @Override
    public Object parseResponse(String response) {
        return parseResult(response);
    }

    /**
     * Returns null for an empty body or one that is not a JSON object, which the poster treats as
     * no response; a missing err_no reads as 0.
     */
    public TransmitResult parseResult(String response) {
        if (!TextUtils.isEmpty(response)) {
            TransmitResult result = new TransmitResult();

            try {
                JSONObject json = new JSONObject(response);
                int errCode = json.optInt("err_no");
                LogWrapper.d(TAG, " response error code : " + errCode);
                result.setErrorCode(errCode);
                return result;
            } catch (JSONException e) {
                LogWrapper.e(TAG, "json parse exception", e);
            }
        }
        return null;
    }

    @Override
    public void onStopped(int errCode) {
        LogWrapper.d(TAG, " auncel transmit server error: " + errCode);
    }
}
