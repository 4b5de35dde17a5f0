/*
 * Decodes a person-list response whose payload sits under a "list" object, while errno and
 * show_msg sit at the top level. parseImagePersonList parses the envelope with org.json and
 * deserializes only the "list" object with Gson. It then copies errno and show_msg from the
 * envelope onto the result. The same null and errno checks as in the non-unwrapping parser decide
 * whether it returns or throws.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePersonListUnwrapParser implements IApiResultParseable {
    public static final String TAG = "GetImagePersonListParser";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseImagePersonList(response);
    }

    public ImagePersonResponse parseImagePersonList(final ApiResponse response) throws RemoteException, JSONException, IOException {
        ImagePersonResponse personResponse = null;
        try {
            String cloudUrl = response.getContent();
            KernelLog.DebugLog.d(TAG, "data = " + cloudUrl);

            // The envelope is parsed with org.json, so a malformed body or a missing "list" key
            // raises JSONException. That type is not among the ones caught here, so it leaves the
            // method directly.
            JSONObject jsonObject = new JSONObject(cloudUrl);
            JSONObject dataJson = jsonObject.getJSONObject("list");
            if (dataJson != null) {
                cloudUrl = dataJson.toString();
            }

            Gson jsonParser = new Gson();
            personResponse = jsonParser.fromJson(cloudUrl, ImagePersonResponse.class);
            // The list object carries no status of its own, so errno and alertmsg are taken from
            // the envelope. An absent errno reads as 0 and passes the errno check below.
            personResponse.errno = jsonObject.optInt("errno");
            personResponse.alertmsg = jsonObject.optString("show_msg");

        } catch (JsonSyntaxException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
            throw e;
        }

        if (personResponse == null) {
            throw new JSONException("GetImagePersonListParser JsonParser is null.");
        }
        if (personResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(personResponse.errno, null, personResponse);
        }
        return personResponse;
    }
}
