/*
 * Turns a device API response into a Boolean success flag. The body is deserialized with Gson into
 * DeviceResponse, and errorCode is checked against 0. Gson failures are mapped onto the checked
 * exceptions that parse declares: JsonIOException becomes IOException, and the other parse
 * failures become JSONException.
 */
package com.baidu.netdisk.statistics.activation.io.device;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.statistics.activation.io.model.DeviceResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class DeviceResponseParser implements IApiResultParseable<Boolean> {
    public static final String TAG = "BaseDeviceParser";

    @Override
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        DeviceResponse jsonParser = null;
        try {
            String ret = response.getContent();
            DebugLog.d(TAG, "content = " + ret);
            Gson gson = new Gson();
            jsonParser = gson.fromJson(ret, DeviceResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        DebugLog.d(TAG, "DeviceResponse:" + jsonParser);
        // A null result from Gson is treated as a parse error here rather than being returned as
        // false.
        if (null == jsonParser) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        // Only an errorCode of 0 yields true. Any other value, for example 1, yields false.
        return (0 == jsonParser.errorCode);
    }
}
