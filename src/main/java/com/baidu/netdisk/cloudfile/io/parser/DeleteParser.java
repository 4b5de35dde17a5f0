/*
 * Turns a delete reply into a FileManagerResult that carries the parsed response and the paths
 * counted as deleted. Gson reads the body into ManageResponse. Unlike most parsers here, a server
 * error does not throw: per-entry results are scanned, and the first failing entry's errno
 * replaces the overall one. Callers read both errno and paths from the result.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.constant.NetdiskErrorCode;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 文件(夹)删除结果解析器类
 */
public class DeleteParser implements NetdiskErrorCode, IApiResultParseable<Object> {
    public static final String TAG = "DeleteParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDeleteResult(response);
    }

    /**
     * 从文件(夹)删除返回结果解析数据信息
     */
    public FileManagerResult parseDeleteResult(ApiResponse response) throws JSONException, RemoteException, IOException {
        ManageResponse jsonParse = null;
        try {
            String result = response.getContent();
            DebugLog.debug(TAG, "DeleteParser = " + result);

            Gson gson = new Gson();
            // Gson failures in this call land in the catches below, which map them to
            // JSONException or IOException.
            jsonParse = gson.fromJson(result, ManageResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A missing info list is treated as a parse failure too, because the loop below iterates
        // it.
        if (jsonParse == null || jsonParse.info == null) {
            throw new JSONException("DeleteParser JsonParser is null.");
        }

        ArrayList<String> deleteList = new ArrayList<>();
        // Entries are examined only when the request failed or no positive task id came back. A
        // successful async delete (errno 0, taskid above 0) returns an empty path list.
        if (jsonParse.errno != 0 || jsonParse.taskid <= 0) {
            int error = 0;

            for (InfoResponse info : jsonParse.info) {
                // Keeps the first nonzero entry errno. For entry errnos 0, -9, 12, error stays 0,
                // then becomes -9 and stays -9, while the paths of the first two entries are
                // collected.
                if (error == 0) {
                    error = info.errno;
                }
                // entries with errno -9 are counted as deleted, like successful ones
                if (info.errno == -9 || info.errno == 0) {
                    deleteList.add(info.path);
                } else {
                    DebugLog.debug(TAG, "delete info:" + info);
                }
            }

            // The top-level errno changes only when some entry failed. If errno 0 and taskid 0
            // come with all entries at 0, errno stays 0 and every path is listed.
            if (error != 0) {
                jsonParse.errno = error;
            }
        }

        // Nothing is thrown for server errors; errno travels inside the result.
        FileManagerResult result = new FileManagerResult(jsonParse);
        result.setPaths(deleteList);
        return result;
    }
}
