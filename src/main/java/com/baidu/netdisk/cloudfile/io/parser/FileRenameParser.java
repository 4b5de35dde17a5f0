/*
 * Parses a rename reply and returns its taskid as a Long when errno is 0 and taskid is positive.
 * Otherwise it looks for the first info item with a non-zero errno and throws a RemoteException
 * with it, or else with the top-level errno. Only a reply with errno 0, no positive taskid and no
 * failed item returns 0L.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 对文件或文件夹重命名的返回结果进行解析，成功时返回taskid
 */
public class FileRenameParser implements IApiResultParseable {
    public static final String TAG = "FileMoveParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseRenameResponse(apiResponse);
    }

    public Long parseRenameResponse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        String result;
        ManageResponse theResponse = null;

        // 解析输出参数
        try {
            result = apiResponse.getContent();
            KernelLog.d(TAG, "FileRenameParser = " + result);
            theResponse = new Gson().fromJson(result, ManageResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // A missing info array is rejected even when the reply would otherwise succeed.
        if (theResponse == null || theResponse.info == null) {
            throw new JSONException("FileMoveParser JsonParser is null.");
        }

        // 分析错误码
        // taskid存在且errno == 0视为接口正确数据
        // taskid不存在或errno != 0视为错误
        if (theResponse.errno == 0 && theResponse.taskid > 0) {
            return theResponse.taskid;
        } else {
            int infoErrno = 0;
            // The scan stops at the first failure, e.g. item errnos 0, -8, 12 throw with -8.
            for (InfoResponse infoResponse : theResponse.info) {
                // 抓取info中的错误码，作为ManageResponse的错误码
                if (infoResponse.errno != 0) {
                    infoErrno = infoResponse.errno;
                    break;
                }
            }
            // A failed item takes precedence over the top-level errno. The exception uses the
            // errno of the first failed item.
            if (infoErrno != 0) {
                throw ServiceErrorHandler.buildRemoteException(infoErrno, null, theResponse);
            }
            if (theResponse.errno != 0) {
                throw ServiceErrorHandler.buildRemoteException(theResponse.errno, null, theResponse);
            }
        }

        // Reached only when errno is 0, taskid is 0 or less and every item errno is 0, so 0 is
        // returned in place of a task id.
        return 0L;
    }
}
