/*
 * Parses the reply to a clear-recycle-bin request and, on success, empties the local recycle-bin
 * store for the account key given to the constructor. parse delegates to parseClearRecycleBin,
 * which returns the RecycleBinFileListResponse itself. A reply that needs a verification code is
 * returned without touching local data. An errno reply throws, and only a clean reply reaches the
 * local clear.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileListResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.recyclebin.RecycleBinProviderHelper;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file 回收站 com.baidu.netdisk.cloudfile.io.parser
 */
public class ClearRecycleBinParser implements IApiResultParseable {
    public static final String TAG = "ClearRecycleBinParser";
    /**
     * Account key passed to RecycleBinProviderHelper; set once in the constructor.
     */
    public String mBduss;

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseClearRecycleBin(response);
    }

    public ClearRecycleBinParser(String bduss) {
        mBduss = bduss;
    }

    public RecycleBinFileListResponse parseClearRecycleBin(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        RecycleBinFileListResponse jsonParse = null;
        // Declared outside the try so the JsonSyntaxException handler can read the raw text again.
        String content = null;
        try {
            content = response.getContent();
            DebugLog.debug(TAG, "result " + content);
            Gson gson = new Gson();
            jsonParse = gson.fromJson(content, RecycleBinFileListResponse.class);
        } catch (JsonSyntaxException e) {
            // When the body does not fit the model, it is read again as a plain JSONObject so a
            // server errno still comes out as RemoteException. If the text is not a JSON object at
            // all, this constructor itself throws JSONException.
            JSONObject temp = new JSONObject(content);
            // optInt gives 0 when errno is absent, which falls through to the JSONException below.
            int errno = temp.optInt("errno");
            if (errno != 0) {
                throw ServiceErrorHandler.buildRemoteException(errno, null, null);
            }

            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (jsonParse == null) {
            throw new JSONException("ClearRecycleBinParser JsonParser is null.");
        }

        // needVcode is checked before errno, so a verification-code reply goes back to the caller
        // even if its errno is nonzero, and the local bin is left as it is.
        if (jsonParse.needVcode()) {
            return jsonParse;
        } else if (jsonParse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(jsonParse.errno, null, jsonParse);
        }

        RecycleBinProviderHelper helper = new RecycleBinProviderHelper(mBduss);
        // Reached only after a successful reply, so local rows are cleared only once the server
        // has confirmed.
        helper.clearRecycleBin();

        return jsonParse;
    }
}
