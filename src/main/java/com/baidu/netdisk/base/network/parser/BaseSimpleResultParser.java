/*
 * Decodes a response body with Gson into the runtime class of the instance given to the
 * constructor. Gson failures become JSONException, or IOException for I/O errors. A non-zero errno
 * goes to handleErrorResponse, which subclasses may override to return a replacement; by default
 * it throws RemoteException. The decoded object replaces result on each parse.
 */
package com.baidu.netdisk.base.network.parser;

import androidx.annotation.NonNull;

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

/**
 * 带BaseResponse的简单数据结构解析器.
 * 处理json格式的返回message对象
 * <br>
 */
public class BaseSimpleResultParser<T extends BaseResponse> implements IApiResultParseable {
    public static final String TAG = "BaseSimpleResultParser";

    /**
     * Holds the template instance until the first parse, and afterwards the last decoded or
     * handled response.
     */
    public T result;

    public BaseSimpleResultParser(@NonNull T result) {
        this.result = result;
    }

    @Override
    public Object parse(ApiResponse contentResponse) throws JSONException, RemoteException, IOException {
        return parseResponse(contentResponse);
    }

    /**
     * 解析BaseResonse的响应.
     *
     * @param contentResponse 请求响应
     * @return BaseResponse响应的实例对象.
     * @throws JSONException 解析失败
     * @throws RemoteException 服务端错误
     * @throws IOException 读取失败
     */
    public final T parseResponse(ApiResponse contentResponse) throws JSONException, RemoteException, IOException {
        // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so they
        // have to be caught before it; syntax, generic parse and IllegalArgumentException errors
        // all become JSONException.
        try {
            String content = contentResponse.getContent();
            result = parseJson(content, result);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null for an empty body, which is reported as a parse error instead of being
        // passed on.
        if (result == null) {
            throw new JSONException("BaseSimpleResultParser JsonParser is null.");
        }

        if (result.errno != 0) {
            // Whatever the handler returns becomes result and is what the caller receives; a zero
            // errno skips the handler entirely.
            result = handleErrorResponse(result);
        }
        return result;
    }

    /**
     * 处理异常错误码的处理，覆盖去判断非标准错误码的处理.
     *
     * @param response 基本的数据响应对象.
     * @return 进一步处理的响应对象.
     * @throws RemoteException 抛出业务异常.
     */
    public T handleErrorResponse(@NonNull T response) throws RemoteException {
        throw ServiceErrorHandler.buildRemoteException(response.errno, null, response);
    }

    private <P> P parseJson(String json, P result) {
        DebugLog.d(TAG, "resultJson:" + json);
        // The decode type comes from result.getClass(), so a subclass instance yields that
        // subclass; the field values of the passed object are not used.
        return (P) new Gson().fromJson(json, result.getClass());
    }
}
