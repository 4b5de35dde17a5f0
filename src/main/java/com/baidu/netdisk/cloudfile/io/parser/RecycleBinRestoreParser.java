/*
 * Reads the reply to a recycle-bin restore request into a FileManagerResult that holds the
 * server's task id. parse delegates to parseResult, which deserializes a RecycleBinRestoreResponse
 * with Gson and maps Gson failures to JSONException or IOException. If Gson rejects the body's
 * shape, the raw text is reread with org.json so a non-zero errno is still raised as a remote
 * error. A non-zero errno in a parsed response also throws, so a returned result always reports
 * errno 0. An installed Titan interceptor may take over the constructor or the parse.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinRestoreResponse;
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
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * net api parser
 * 解析回收站还原接口的返回结果
 */
public class RecycleBinRestoreParser implements IApiResultParseable {
    // Titan 热修复拦截入口
    public static Interceptable $ic;

    public static final String TAG = "RestoreRecycleBinFilesParser";

    public transient FieldHolder $fh;

    /**
     * Account identifier handed in by the caller and stored as given.
     */
    public String mBduss;
    /**
     * The caller's list object itself is kept, not a copy, so later changes the caller makes to it
     * are visible here.
     */
    public ArrayList<Long> fileIds;

    /**
     * The arguments are packed into initArgs for an interceptor. If the interceptor takes over
     * (flag bit 1), mBduss and fileIds stay unassigned.
     */
    public RecycleBinRestoreParser(String bduss, ArrayList<Long> fids) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = bduss;
            os[1] = fids;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        mBduss = bduss;
        fileIds = fids;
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
        RecycleBinRestoreResponse revertResultResponse;
        try {
            content = response.getContent();
            DebugLog.d(TAG, "response " + content);
            revertResultResponse = new Gson().fromJson(content, RecycleBinRestoreResponse.class);
        } catch (JsonSyntaxException e) {
            // optInt returns 0 when errno is missing or not numeric, which leads to the
            // JSONException below. A body that is not a JSON object makes the JSONObject
            // constructor throw JSONException instead. For example, errno 31 with mismatched
            // fields becomes a remote exception for 31.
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
            // The parsed response is attached here, whereas the reparse path passes null.
            throw ServiceErrorHandler.buildRemoteException(revertResultResponse.errno,
                    null, revertResultResponse);
        }
        // Unlike the cleared-restore parser, the id is read from the taskid field directly, and
        // the errno passed is always 0 at this point.
        return new FileManagerResult(revertResultResponse.taskid,
                revertResultResponse.errno, 0, revertResultResponse);
    }
}
