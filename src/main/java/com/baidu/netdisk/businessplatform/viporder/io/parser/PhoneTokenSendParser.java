/*
 * Converts the reply to a verification-code send request into a PhoneTokenResponse. It follows the
 * same steps as the other phone parsers: deserialize with Gson, copy errorCode and errorMsg into
 * errno and errmsg, then throw JSONException for an unreadable or empty body and RemoteException
 * for a nonzero code.
 */
package com.baidu.netdisk.businessplatform.viporder.io.parser;

import com.baidu.netdisk.businessplatform.viporder.io.model.PhoneTokenResponse;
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

public class PhoneTokenSendParser implements IApiResultParseable {
    public static final String TAG = "PhoneTokenSendParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // parse returns Object, so the caller relies on the typed method's result type.
        return parsePhoneTokenResponse(response);
    }

    public PhoneTokenResponse parsePhoneTokenResponse(ApiResponse response) throws JSONException,
            RemoteException, IOException {

        PhoneTokenResponse phonetokensendResponse = null;

        try {
            String result = response.getContent();
            DebugLog.debug(TAG, "PhoneTokenSendParser:" + result);

            Gson gson = new Gson();
            // For an empty body Gson yields null instead of throwing; the null check after the try
            // block covers it.
            phonetokensendResponse = gson.fromJson(result, PhoneTokenResponse.class);

            if (phonetokensendResponse != null) {
                // Without this copy errno would keep whatever Gson set, and the later check could
                // miss a server failure reported in errorCode.
                phonetokensendResponse.errno = phonetokensendResponse.errorCode;
                phonetokensendResponse.errmsg = phonetokensendResponse.errorMsg;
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

        if (phonetokensendResponse == null) {
            throw new JSONException("PhoneTokenSendParser PhoneTokenSendParser is null.");
        }

        // Only errno equal to zero lets the response through; otherwise a RemoteException is
        // thrown with errmsg as both message values.
        if (phonetokensendResponse.errno != 0) {
            throw new RemoteException(phonetokensendResponse.errno, phonetokensendResponse.errmsg,
                    phonetokensendResponse.errmsg);
        }

        return phonetokensendResponse;
    }
}
