/*
 * Parses the album configuration response into an AlbumConfigureInformation with Gson and rejects
 * server errors. parse forwards to parseAlbumConfigure, which logs the body and converts Gson
 * exceptions into the checked types IApiResultParseable allows. It throws IOException when nothing
 * was parsed and a RemoteException built from errno when the server reports an error. No fields
 * are touched while parsing, so calls don't depend on each other.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.AlbumConfigureInformation;
import com.baidu.netdisk.kernel.KernelLog;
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
 * 拉取相册配置返回内容解析类
 *
 */
public class GetAlbumConfigureParser implements IApiResultParseable {

    /** Titan 热修复拦截器 */
    public static Interceptable $ic;

    public static final String TAG = "GetAlbumConfigureParser";

    public transient FieldHolder $fh;

    /**
     * When $ic is set and reports bit 1 in the context flag, construction is handed to the
     * interceptor and skipped here.
     */
    public GetAlbumConfigureParser() {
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
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseAlbumConfigure(response);
    }
    
    /**
     * 解析
     */
    public AlbumConfigureInformation parseAlbumConfigure(final ApiResponse response)
            throws JSONException, RemoteException, IOException {
        // The interceptor gets first say; its non-null objValue is returned as the parsed
        // configuration.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048577, this, response);
            if (interceptResult != null) {
                return (AlbumConfigureInformation) interceptResult.objValue;
            }
        }

        AlbumConfigureInformation result = null;
        try {
            final String json = response.getContent();
            KernelLog.d(TAG, "response:" + json);
            // Empty content makes Gson return null instead of throwing, which leads to the
            // IOException below.
            result = new Gson().fromJson(json, AlbumConfigureInformation.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so they must
            // be caught first; this clause takes any other parse failure.
            throw new JSONException(e.getMessage());
        }
        // Unlike the syntax cases, a missing result is reported as IOException rather than
        // JSONException.
        if (null == result) {
            throw new IOException(TAG + " JsonParser is null.");
        }
        // A non-zero errno is thrown as a RemoteException with the parsed object passed along to
        // ServiceErrorHandler.
        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }
        return result;
    }
}
