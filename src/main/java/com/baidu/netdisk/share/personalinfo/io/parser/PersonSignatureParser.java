/*
 * Turns the JSON body of a personal-info edit reply into a DefaultResponse and accepts it only
 * when the body parses and errno is 0. parse is the interface entry point and delegates to
 * parseSignature. parseSignature logs the raw body, deserializes it with Gson, and then checks for
 * null before it checks errno.
 */
package com.baidu.netdisk.share.personalinfo.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class PersonSignatureParser implements IApiResultParseable {
    public static final String TAG = "PersonSignatureParser";


    /**
     * Declared to return Object to fit the raw IApiResultParseable, but the value is always a
     * non-null DefaultResponse, because parseSignature either returns one or throws.
     */
    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseSignature(response);
    }


    /**
     * 解析后台传回的结果，解析失败或出错时抛出异常
     */
    public DefaultResponse parseSignature(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Parse errors here are only logged. entity stays null and surfaces below as a
        // JSONException without the original cause.
        DefaultResponse entity = null;
        try {
            // getContent is called inside the try, so its IOException is logged and rethrown.
            final String data = response.getContent();
            KernelLog.d(TAG, "data = " + data);
            entity = new Gson().fromJson(data, DefaultResponse.class);
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException ex) {
            KernelLog.d(TAG, ex.getMessage(), ex);
        } catch (IOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            throw e;
        }

        // Gson also returns null rather than throwing for a null or empty body, so that case lands
        // here as well.
        if (entity == null) {
            throw new JSONException("PersonSignatureParser JsonParser is null.");
        }

        // Only errno 0 counts as success. A body of {"errno":0} returns the entity, while
        // {"errno":1} passes the whole entity to ServiceErrorHandler and throws what it builds.
        if (entity.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(entity.errno, null, entity);
        }

        return entity;
    }
}
