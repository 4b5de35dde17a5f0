/*
 * Parses the reply of the bound-phone query into a PhoneQueryResponse, reporting every failure as
 * an exception instead of returning it. Gson failures map to JSONException or IOException, a null
 * result to JSONException, and a nonzero errorCode to RemoteException.
 */
package com.baidu.netdisk.businessplatform.viporder.io.parser;

import com.baidu.netdisk.businessplatform.viporder.io.model.PhoneQueryResponse;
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

public class PhoneQueryParser implements IApiResultParseable {
    public static final String TAG = "PhoneQueryParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Interface entry point; it only forwards to the typed method.
        return parsePhoneQueryResponse(response);
    }

    public PhoneQueryResponse parsePhoneQueryResponse(ApiResponse response) throws JSONException,
            RemoteException, IOException {

        PhoneQueryResponse phonequeryResponse = null;

        try {
            String result = response.getContent();
            DebugLog.debug(TAG, "PhoneQueryParser:" + result);

            Gson gson = new Gson();
            // An empty or null body makes Gson return null rather than throw, and that case is
            // handled after the try block.
            phonequeryResponse = gson.fromJson(result, PhoneQueryResponse.class);

            if (phonequeryResponse != null) {
                // The server's code and message arrive in errorCode and errorMsg; copying them
                // into errno and errmsg is what the error check below depends on.
                phonequeryResponse.errno = phonequeryResponse.errorCode;
                phonequeryResponse.errmsg = phonequeryResponse.errorMsg;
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

        if (phonequeryResponse == null) {
            throw new JSONException("PhoneQueryParser PhoneQueryParser is null.");
        }

        // A nonzero errno becomes a RemoteException carrying errmsg twice, so only a zero code
        // yields a return value.
        if (phonequeryResponse.errno != 0) {
            throw new RemoteException(phonequeryResponse.errno, phonequeryResponse.errmsg, phonequeryResponse.errmsg);
        }

        return phonequeryResponse;
    }
}
