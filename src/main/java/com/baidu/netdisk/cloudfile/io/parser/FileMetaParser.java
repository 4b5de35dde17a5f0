/*
 * Turns a file-meta reply into a GetMetaResponse under the IApiResultParseable contract. parse
 * hands the ApiResponse to parseMetaResponse. That method deserializes the body with Gson and maps
 * Gson failures onto the JSONException and IOException the interface declares. A reply is accepted
 * only when it yields a non-null object whose info is set. An installed Titan interceptor may take
 * over the constructor or the whole parse.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 
 * 获取文件的meta信息的解析类
 * 
 */
public class FileMetaParser implements IApiResultParseable{
    // Titan 热修复拦截入口
    public static Interceptable $ic;

    public static final String TAG = "GetFileMetaParser";

    public transient FieldHolder $fh;

    /**
     * With an interceptor installed, the call is offered to it first. If the returned flag has bit
     * 1 set, the interceptor runs the constructor body for this instance and the constructor
     * returns early.
     */
    public FileMetaParser() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
    
    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseMetaResponse(response);
    }
    
    public GetMetaResponse parseMetaResponse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result skips all parsing below, and its objValue is cast and returned
            // unchanged.
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            if (result != null) {
                return (GetMetaResponse) result.objValue;
            }
        }
        GetMetaResponse getMetaResponse;
        // In Gson, JsonSyntaxException and JsonIOException extend JsonParseException, so their
        // catches must come before the general one or the code will not compile. Malformed text
        // and type mismatches surface as JSONException, and reader failures surface as
        // IOException.
        try {
            String content = response.getContent();

            DebugLog.d(TAG, "GetMetaResponse content=" + content);

            getMetaResponse = new Gson().fromJson(content, GetMetaResponse.class);
            DebugLog.d(TAG, "filemetas=" + getMetaResponse);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A reply without info is treated like a failed parse, so callers never receive a response
        // lacking it.
        if (getMetaResponse == null || getMetaResponse.info == null) {
            throw new JSONException("GetFileMetaParser JsonParser is null.");
        }
        return getMetaResponse;
    }

}
