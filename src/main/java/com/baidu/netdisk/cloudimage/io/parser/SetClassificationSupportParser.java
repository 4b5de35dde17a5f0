/*
 * Checks the reply to a classification-support setting request and reduces it to a Boolean. The
 * body is parsed with Gson into a DefaultResponse, and Gson failures are converted to
 * JSONException or IOException. Any nonzero errno is thrown as a RemoteException. Without an
 * interceptor, a normal return is always true, so failure is reported only by exceptions.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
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

public class SetClassificationSupportParser implements IApiResultParseable<Boolean> {
    /**
     * Static interceptor that parse and the constructor consult first; a non-null result from it
     * replaces the body's result.
     */
    public static Interceptable $ic;
    public static final String TAG = "SetClassificationSupportParser";
    public transient FieldHolder $fh;

    @Override
    public Boolean parse(final ApiResponse response)
            throws JSONException, RemoteException, IOException {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048576, this, response)) != null) {
            return (Boolean)invokeL.objValue;
        }
        // Declared as BaseResponse because only errno is read afterwards, while Gson's concrete
        // target is DefaultResponse.
        BaseResponse jsonObject = null;
        try {
            String content = response.getContent();
            DebugLog.debug(TAG, "result:" + content);
            jsonObject = new Gson().fromJson(content, DefaultResponse.class);
        } catch (JsonSyntaxException e) {
            // Unlike the other parsers, failures are not swallowed here: syntax, parse and
            // argument errors become JSONException carrying Gson's message, and JSON I/O errors
            // become IOException. JsonSyntaxException is caught before its parent
            // JsonParseException.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Reached only when Gson returns null without throwing, a case the catch blocks do not
        // cover.
        if (jsonObject == null) {
            throw new JSONException("SetClassificationSupportParser JsonParser is null.");
        }
        // Only errno 0 passes here; for example, errno 10004 would be thrown, although
        // RemoveTagParser accepts it.
        if (jsonObject.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(jsonObject.errno, null, jsonObject);
        }
        return true;
    }

    // 通过Titan生成的构造器
    public SetClassificationSupportParser(){
        Interceptable interceptable = $ic;
        // The interceptor runs the constructor body itself only when it sets bit 1 of the context
        // flag; otherwise nothing happens.
        if(interceptable != null){
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if((i&1)!=0){
                int i1 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return ;
            }
        }
    }
}
