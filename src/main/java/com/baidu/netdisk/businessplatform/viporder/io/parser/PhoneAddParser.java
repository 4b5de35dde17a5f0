/*
 * Turns the JSON body returned for the phone add and update calls into a PhoneAddResponse and
 * raises an exception for any failure. Gson errors become JSONException or IOException, an empty
 * result becomes JSONException, and a nonzero server error code becomes RemoteException.
 */
package com.baidu.netdisk.businessplatform.viporder.io.parser;

import com.baidu.netdisk.businessplatform.viporder.io.model.PhoneAddResponse;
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

public class PhoneAddParser implements IApiResultParseable {
    public static final String TAG = "PhoneAddParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Delegates so the interface returns Object while direct callers get the typed result.
        return parsePhoneAddResponse(response);
    }

    public PhoneAddResponse parsePhoneAddResponse(ApiResponse response) throws JSONException, RemoteException,
            IOException {

        PhoneAddResponse phoneaddResponse = null;

        try {
            String result = response.getContent();
            DebugLog.debug(TAG, "PhoneAddParser:" + result);

            Gson gson = new Gson();
            // Gson returns null for an empty body, which the null check below turns into a
            // JSONException.
            phoneaddResponse = gson.fromJson(result, PhoneAddResponse.class);

            if (phoneaddResponse != null) {
                // errorCode and errorMsg are copied into errno and errmsg so the check below reads
                // the values Gson filled in.
                phoneaddResponse.errno = phoneaddResponse.errorCode;
                phoneaddResponse.errmsg = phoneaddResponse.errorMsg;
            }
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (phoneaddResponse == null) {
            throw new JSONException("PhoneAddParser PhoneAddParser is null.");
        }

        // Zero means success; any other code throws, with errmsg given as both message arguments.
        if (phoneaddResponse.errno != 0) {
            throw new RemoteException(phoneaddResponse.errno, phoneaddResponse.errmsg, phoneaddResponse.errmsg);
        }

        return phoneaddResponse;
    }
}
