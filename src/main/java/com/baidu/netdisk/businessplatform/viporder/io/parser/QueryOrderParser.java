/*
 * Deserializes the order-status reply into an Order with Gson. Unlike the phone parsers, it
 * performs no error-code check: any non-null object is returned. Only malformed JSON, an I/O
 * problem inside Gson, or an empty body make it throw.
 */
package com.baidu.netdisk.businessplatform.viporder.io.parser;

import com.baidu.netdisk.businessplatform.viporder.io.model.Order;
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
 * Query order status.
 */
public class QueryOrderParser implements IApiResultParseable {
    public static final String TAG = "QueryOrderParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // The interface's Object return is satisfied by the typed parse below.
        return parseOrderResponse(response);
    }

    public Order parseOrderResponse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        Order orderResponse = null;
        try {
            String result = response.getContent();
            DebugLog.debug(TAG, "QueryOrderParser:" + result);

            Gson gson = new Gson();
            // If the body is empty Gson returns null, which the check after the try block reports
            // as JSONException.
            orderResponse = gson.fromJson(result, Order.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (orderResponse == null) {
            throw new JSONException("QueryOrderParser QueryOrderResponse is null.");
        }

        // The server's own status fields are left unchecked here, so callers must inspect the
        // Order themselves.
        return orderResponse;
    }
}
