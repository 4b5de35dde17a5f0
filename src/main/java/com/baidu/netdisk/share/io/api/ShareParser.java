/*
 * Handles the reply to a share request. The body is read with Gson into a ShareResponse, and on
 * errno 0 its link, premis flag, QR code URL, expiry time and image type are copied into a Bundle
 * under the KEY_ constants; parse delegates to parseShareBundle. Gson failures become
 * JSONException or IOException, a null parse result becomes JSONException, and a nonzero errno
 * becomes a RemoteException from ServiceErrorHandler.
 */
package com.baidu.netdisk.share.io.api;

import android.os.Bundle;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.ShareResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class ShareParser implements IApiResultParseable {
    /**
     * Bundle keys for the result, which readers must use together with the matching getter types.
     */
    public static final String KEY_EXPIRETIME = "key_expiretime";
    public static final String KEY_IMAGETYPE = "key_imagetype";
    public static final String KEY_LINK = "key_link";
    public static final String KEY_PREMIS = "key_premis";
    public static final String KEY_QRCODE_ADRESS = "key_qrcode_adress";
    public static final String TAG = "ShareParser";

    @Override // com.baidu.netdisk.network.parser.IApiResultParseable
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseShareBundle(response);
    }

    public Bundle parseShareBundle(ApiResponse response) throws JSONException, RemoteException, IOException {
        ShareResponse share = null;
        try {
            String result = response.getContent();
            // Marks the arrival of the response under its own tag, separate from the parser's TAG.
            DebugLog.d("ShareDealTime", "get response");
            DebugLog.d(TAG, "response 内容： " + result);
            share = new Gson().fromJson(result, ShareResponse.class);
            DebugLog.d(TAG, "share 内容： " + share);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        DebugLog.i(TAG, "share:" + share);
        if (share == null) {
            throw new JSONException("ShareParser JsonParser is null.");
        } else if (share.errno != 0) {
            // The whole response is attached to the exception along with its errno.
            throw ServiceErrorHandler.buildRemoteException(share.errno, null, share);
        } else {
            // Value types differ per key: a reader needs getString for KEY_LINK and
            // KEY_QRCODE_ADRESS, getBoolean for KEY_PREMIS, getLong for KEY_EXPIRETIME and getInt
            // for KEY_IMAGETYPE.
            Bundle bundle = new Bundle();
            bundle.putString(KEY_LINK, share.getLink());
            bundle.putBoolean(KEY_PREMIS, share.isPremis());
            bundle.putString(KEY_QRCODE_ADRESS, share.getQrcodeurl());
            bundle.putLong(KEY_EXPIRETIME, share.getExpiretime());
            bundle.putInt(KEY_IMAGETYPE, share.getImagetype());
            return bundle;
        }
    }
}
