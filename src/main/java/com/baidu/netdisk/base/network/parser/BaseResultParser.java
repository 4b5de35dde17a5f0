/*
 * Decodes a response in two stages. parse hands JSON decoding and the errno check to an inner
 * ErrorHandlingParser, which is a BaseSimpleResultParser over R. Any non-zero errno it finds is
 * sent back to this class's handleErrorResponse. The R that survives is converted by the
 * subclass's toResult, and the result is stored in parsedResult. Subclasses override
 * handleErrorResponse to accept or translate private error codes; by default any non-zero errno
 * throws RemoteException.
 */
package com.baidu.netdisk.base.network.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * 有BaseResponse实体的JSON协议解析器的基类.
 *
 * 错误码处理流程为: 1. 调用本类的parse方法; 2. 调用ErrorHandlingParser处理标准错误码; 3.
 * 调用BaseResultParser的handleErrorResponse; 4. 调用toResult输出目标结果类型.<br>
 * 在解析JSON时，泛型类型必须是目前为止界面的数据结构，子类只需要定义目标数据类型 <br>
 * 在处理错误码时，可以处理私有错误码， 若需要得到非私有错误码的情况下， 可以覆写handleErrorResponse获得错误码之后处理 <br>
 * 在获取目标数据类型时， 把响应数据转换为目标类型，失败可以抛出异常.
 */
public abstract class BaseResultParser<T, R extends BaseResponse> implements IApiResultParseable<T> {

    public static final String TAG = "BaseResultParser";

    /**
     * Built in the constructor from the given R; that instance's runtime class sets the type Gson
     * decodes into.
     */
    public BaseResultParser<T, R>.ErrorHandlingParser errorHandlingParser;

    /**
     * 返回的结果.
     */
    public T parsedResult;

    /**
     * 创建解析器.
     *
     * @param parsedResult 需要解析之后的结果实例.
     * @param response     在解析之前初步解析得到的实例.
     */
    public BaseResultParser(@NonNull T parsedResult, @NonNull R response) {
        errorHandlingParser = new ErrorHandlingParser(response, this);
        this.parsedResult = parsedResult;
    }

    private class ErrorHandlingParser extends BaseSimpleResultParser<R> {

        /**
         * A back reference that lets the private inner parser reach this class's overridable error
         * hook.
         */
        public BaseResultParser<T, R> outerParser;

        private ErrorHandlingParser(@NonNull R response, BaseResultParser<T, R> outerParser) {
            super(response);
            this.outerParser = outerParser;
        }

        @Override
        public R handleErrorResponse(@NonNull R response) throws RemoteException {
            // Forwards to the outer parser, so an override written in a BaseResultParser subclass
            // is the one that runs.
            return outerParser.handleErrorResponse(response);
        }
    }

    /**
     * 实现parse方法.
     *
     * @param contentResponse 响应实例
     */
    @Override
    public final T parse(ApiResponse contentResponse) throws JSONException, RemoteException, IOException {
        // parseResponse throws on decode failure or an unhandled errno, so toResult only sees a
        // zero-errno response or whatever handleErrorResponse returned; the instance passed to the
        // constructor is replaced on each call.
        parsedResult = toResult(errorHandlingParser.parseResponse(contentResponse));
        return parsedResult;
    }

    /**
     * 处理异常错误码的处理 <br>
     * 1. 处理非标准私有错误码; 2. 标准错误码处理后的进一步处理的回调函数.
     *
     * @param response 基本的数据响应对象.
     * @return 进一步处理的响应对象.
     * @throws RemoteException 抛出业务异常.
     */
    public R handleErrorResponse(@NonNull R response) throws RemoteException {
        // Default for any non-zero errno: it throws and never returns, and passes the response
        // along so the error is built from it.
        throw ServiceErrorHandler.buildRemoteException(response.errno, null, response);
    }

    /**
     * 转换为结果对象.
     *
     * @param response 已经按照JSON结构解析且处理过错误码之后的结果.
     * @return 转换后的结果对象.
     */
    public abstract T toResult(@Nullable R response);

}
