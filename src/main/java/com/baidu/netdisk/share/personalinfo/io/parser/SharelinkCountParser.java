/*
 * Reads the reply to the share-link autoincre request and reports only whether it succeeded. Gson
 * failures are rethrown as checked exceptions, and then a null entity or a non-zero errno is
 * rejected. As a result, parse returns true or throws and never returns false.
 */
package com.baidu.netdisk.share.personalinfo.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.personalinfo.io.model.SharelinkCountResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class SharelinkCountParser implements IApiResultParseable<Boolean> {

    public static final String TAG = "SharelinkCountParser";

    public SharelinkCountParser() {
    }

    @Override
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        final String data = response.getContent();
        Gson gson = new Gson();
        SharelinkCountResponse entity = null;
        try {
            entity = gson.fromJson(data, SharelinkCountResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException ex) {
            throw new JSONException(ex.getMessage());
        }

        // Logs the deserialized entity rather than the raw body, and it can print null before the
        // check below rejects it.
        KernelLog.d(TAG, "SharelinkCountResponse:" + entity);

        // A null or empty body makes Gson return null instead of throwing, so this check is what
        // turns that case into an error.
        if (entity == null) {
            throw new JSONException("SharelinkCountParser JsonParser is null.");
        }

        if (entity.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(entity.errno, null, entity);
        }

        // Nothing in the entity beyond errno is read, so true only confirms that the server
        // accepted the request.
        return true;
    }
}
