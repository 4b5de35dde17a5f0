/*
 * Parses a rename or move reply into a FileManagerResult holding the ManageResponse and a list of
 * failed info items. A reply counts as successful only with errno 0 and a positive taskid; then
 * info is not inspected and the list stays empty. Otherwise the first non-zero item errno replaces
 * the top-level errno and every item with a non-zero errno is collected. Errors are therefore read
 * from the result by callers rather than thrown, apart from parse failures.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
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
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 对文件或文件夹重命名或移动的返回结果进行解析
 */
public class FileMoveParser implements IApiResultParseable {

    public static final String TAG = "FileMoveParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseMoveResponse(apiResponse);
    }

    public FileManagerResult parseMoveResponse(ApiResponse apiResponse) throws JSONException, RemoteException,
            IOException {
        String result;
        ManageResponse theResponse = null;

        // 解析输出参数
        try {
            result = apiResponse.getContent();
            KernelLog.d(TAG, "FileMoveParser = " + result);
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
        // info must be present even on success, because a missing array is rejected before the
        // success check.
        if (theResponse == null || theResponse.info == null) {
            throw new JSONException("FileMoveParser JsonParser is null.");
        }

        // 分析错误码
        // taskid存在且errno == 0视为接口正确数据
        // taskid不存在或errno != 0视为错误
        ArrayList<InfoResponse> infoResponses = new ArrayList<InfoResponse>();
        if (theResponse.errno == 0 && theResponse.taskid > 0) {
            // 当成功，不处理info
        } else {
            int infoErrno = 0;
            // Example: item errnos 0, -8, 12 give infoErrno -8 and a list holding the -8 and 12
            // items; infoErrno is only assigned while still 0, so the first non-zero value sticks.
            for (InfoResponse infoResponse : theResponse.info) {
                // 抓取info中的错误码，作为ManageResponse的错误码
                if (infoErrno == 0) {
                    infoErrno = infoResponse.errno;
                }
                if (infoResponse.errno != 0) {
                    // 这里跳过成功的项，存入list，如果为空则为全部成功
                    infoResponses.add(infoResponse);
                    KernelLog.d(TAG, "FileMoveParser info:" + infoResponse);
                }
            }

            // 将ManageResponse错误码更新为上层最有效错误
            if (infoErrno != 0) {
                theResponse.errno = infoErrno;
            }
        }

        FileManagerResult fileManagerResult = new FileManagerResult(theResponse);
        fileManagerResult.setInfoResponses(infoResponses);

        return fileManagerResult;
    }
}
