/*
 * Turns an authorization API response into an AuthResult by unwrapping two layers. Gson first
 * parses the raw body as EncodeAuthResult. A nonzero errno becomes a RemoteException. Otherwise
 * appInfo is Base64-decoded, RC4-decrypted and parsed again as AuthResult. Gson and argument
 * errors are rethrown as JSONException or IOException, so callers only see the checked exceptions
 * that are declared. OpenApi passes an instance of this parser to NetworkClient.execute.
 */
package com.baidu.netdisk.open.network;

import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.open.model.AuthResult;
import com.baidu.netdisk.open.model.EncodeAuthResult;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.baidu.netdisk.utils.crypto.RC4Util;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;

public class AuthenticateParser implements IApiResultParseable {

    public static final String TAG = "AuthenticateParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseAuthResult(apiResponse);
    }

    /**
     * Never returns null: an empty body, an undecodable payload or a missing accessInfo all end in
     * a JSONException.
     */
    public AuthResult parseAuthResult(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        AuthResult authResult = null;
        try {
            String base64Result = apiResponse.getContent();
            DebugLog.d(TAG, "base64Result:" + base64Result);

            // An empty or null body is reported as a JSONException before any Gson parsing
            // happens.
            if (TextUtils.isEmpty(base64Result)) {
                throw new JSONException("response is empty");
            }

            EncodeAuthResult encodeAuthResult = new Gson().fromJson(base64Result, EncodeAuthResult.class);
            if (encodeAuthResult.errno != 0) {
                throw ServiceErrorHandler.buildRemoteException(encodeAuthResult.errno, null, encodeAuthResult);
            }
            // If decoding yields null, the decrypt step is skipped and authResult stays null, so
            // the check after the try throws.
            byte[] de = Base64Codec.decode(encodeAuthResult.appInfo);
            if (de != null) {
                String decodeResult = new String(RC4Util.decrypt(de));
                DebugLog.d(TAG, "AuthenticateParser:" + decodeResult);
                authResult = new Gson().fromJson(decodeResult, AuthResult.class);
                DebugLog.d(TAG, "authResult:" + authResult);
            }

        } catch (com.google.gson.JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so
            // their catches must come before it or Java rejects them as unreachable.
            throw new JSONException(e.getMessage());
        } catch (com.google.gson.JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (com.google.gson.JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e){
            // Any IllegalArgumentException raised in the block is also reported as a malformed
            // response.
            throw new JSONException(e.getMessage());
        }

        // A result without accessInfo counts as unusable, even when decryption and parsing
        // succeeded.
        if (authResult == null || authResult.accessInfo == null) {
            throw new JSONException("AuthenticateParser AuthResult is null.");
        }

        return authResult;
    }
}
