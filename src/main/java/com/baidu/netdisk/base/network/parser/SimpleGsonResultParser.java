/*
 * Decodes a response body with Gson directly into a caller-supplied class, then, if checkErrno is
 * set, throws RemoteException for a non-zero errno. When the body does not fit the target's shape,
 * it still reads errno from the raw JSON, so a server error comes out as RemoteException and not
 * as a parse error.
 */
package com.baidu.netdisk.base.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按目标Class类型解析JSON协议的解析器.
 *
 * 在解析JSON时，泛型类型必须是目前为止界面的数据结构，子类只需要定义目标数据类型.
 * <br>
 *
 */
public class SimpleGsonResultParser<T extends BaseResponse> implements IApiResultParseable<T> {

    public static final String TAG = "SimpleGSONParser";

    /**
     * False lets callers receive decoded responses whose errno is non-zero.
     */
    public boolean checkErrno = true;
    public Class<T> targetClass;

    public SimpleGsonResultParser(Class<T> targetClass) {
        this(targetClass, true);
    }

    public SimpleGsonResultParser(Class<T> targetClass, boolean checkErrno) {
        this.targetClass = targetClass;
        this.checkErrno = checkErrno;
    }

    @Override
    public T parse(ApiResponse response) throws JSONException, RemoteException, java.io.IOException {
        return parseResponse(response);
    }

    /**
     * 解析接口返回数据.
     *
     * @param contentResponse 接口返回数据
     * @return 根据Class类型进行解析后的数据
     * @throws JSONException 解析失败
     */
    public T parseResponse(ApiResponse contentResponse) throws JSONException, RemoteException, java.io.IOException {
        // Declared outside the try so the syntax-error handler can read the raw body again.
        String data = null;
        T result;
        try {
            data = contentResponse.getContent();
            DebugLog.d(TAG, "data = " + data + "target:" + targetClass);
            result = new Gson().fromJson(data, targetClass);
        } catch (JsonSyntaxException e) {
            // A body such as {"errno":2,"list":"x"}, where the target expects a list, fails in
            // Gson but yields errno 2 and throws RemoteException, even when checkErrno is false;
            // if errno is absent, optInt gives 0 and the Gson message is rethrown.
            JSONObject json = new JSONObject(data);
            int errorno = json.optInt("errno");
            if (errorno != 0) {
                // No response object exists at this point, so null is passed instead.
                throw ServiceErrorHandler.buildRemoteException(errorno, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new JSONException("SimpleGSONParser JsonParser is null.");
        }
        // An errno of 0 is treated as success; any other value throws only when checkErrno is
        // true.
        if (checkErrno && result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, null);
        }
        DebugLog.d(TAG, "Parse result = " + result.toString());
        return result;
    }

}
