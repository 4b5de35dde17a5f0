/*
 * Parses an API response body straight into an ImagePersonResponse with Gson and turns bad results
 * into exceptions. parse delegates to parseImagePersonList, which logs the raw body and
 * deserializes it. It then checks for a missing object and for a nonzero errno, in that order, so
 * a caller only receives a decoded response whose errno is 0.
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

public class ImagePersonListParser implements IApiResultParseable {
    public static final String TAG = "GetImagePersonListParser";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseImagePersonList(response);
    }

    public ImagePersonResponse parseImagePersonList(final ApiResponse response) throws RemoteException, JSONException, IOException {
        // Stays null when a Gson or argument error is caught below, and the null check then
        // reports it as a JSONException instead of the Gson error leaving the method.
        ImagePersonResponse personResponse = null;
        try {
            String cloudUrl = response.getContent();
            KernelLog.DebugLog.d(TAG, "data = " + cloudUrl);
            Gson jsonParser = new Gson();
            personResponse = jsonParser.fromJson(cloudUrl, ImagePersonResponse.class);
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
            // Read failures are logged and rethrown unchanged as IOException, so they reach the
            // caller.
            throw e;
        }
        if (personResponse == null) {
            throw new JSONException("GetImagePersonListParser JsonParser is null.");
        }
        if (personResponse.errno != 0) {
            // A nonzero errno, for example -6, becomes a RemoteException built by
            // ServiceErrorHandler, with the decoded response attached.
            throw ServiceErrorHandler.buildRemoteException(personResponse.errno, null, personResponse);
        }
        return personResponse;
    }
}
