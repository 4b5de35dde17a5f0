/*
 * Reads the reply to a recycle-bin restore request into a FileManagerResult that carries the
 * server's task id. parse delegates to parseResult, which deserializes a
 * RecycleBinClearedRestoreResponse with Gson. If Gson rejects the body's shape, the raw text is
 * read again with org.json so that a server error code in it is still reported as a remote error
 * rather than a parse error. Any non-zero errno ends in an exception, so a returned result always
 * carries errno 0.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinClearedRestoreResponse;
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
import org.json.JSONObject;

/**
 * net api parser
 * 解析回收站还原接口的返回结果
 */
public class RecycleBinClearedRestoreParser implements IApiResultParseable {
    // Titan 热修复拦截入口
    public static Interceptable $ic;

    public static final String TAG = "RestoreRecycleBinFilesParser";

    public transient FieldHolder $fh;

    /**
     * If an interceptor is installed and sets bit 1 of the returned flag, it runs the constructor
     * body for this instance and the constructor returns early.
     */
    public RecycleBinClearedRestoreParser() {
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
        return parseResult(response);
    }

    public FileManagerResult parseResult(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result is returned as the FileManagerResult, and parsing is
            // skipped.
            InterceptResult result = interceptable.invokeL(1048577, this, response);
            if (result != null) {
                return (FileManagerResult) result.objValue;
            }
        }
        // Declared outside the try so the JsonSyntaxException handler can reparse the same text.
        String content = null;
        RecycleBinClearedRestoreResponse revertResultResponse;
        try {
            content = response.getContent();
            DebugLog.d(TAG, "response " + content);
            revertResultResponse = new Gson().fromJson(content, RecycleBinClearedRestoreResponse.class);
        } catch (JsonSyntaxException e) {
            // optInt yields 0 when errno is absent or not numeric, and that case falls through to
            // the JSONException. If the body is not a JSON object at all, the JSONObject
            // constructor itself throws JSONException. For example, a body whose errno is 12 but
            // whose other fields do not fit the response class becomes a remote exception for 12,
            // with no payload.
            int errno = new JSONObject(content).optInt("errno");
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

        if (revertResultResponse == null) {
            throw new JSONException("RestoreRecycleBinFilesParser JsonParser is null.");
        }
        if (revertResultResponse.errno != 0) {
            // On this path the parsed response is attached to the exception, unlike the reparse
            // path above, which passes null.
            throw ServiceErrorHandler.buildRemoteException(revertResultResponse.errno,
                    null, revertResultResponse);
        }
        // The id comes from taskId(), and the errno passed is always 0 at this point.
        return new FileManagerResult(revertResultResponse.taskId(),
                revertResultResponse.errno, 0, revertResultResponse);
    }
}
