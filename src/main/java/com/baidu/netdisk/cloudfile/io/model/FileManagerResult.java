/*
 * Wraps the outcome of a file-management request for callers. The first constructor copies errno,
 * the number limit, task id and error path from a ManageResponse, and builds a VerifyParam from
 * that response's verification fields. The second takes the task id, errno and limit directly and
 * leaves the error path and verify param null. Paths and info responses start null and are filled
 * later through the setters. needVerifyCode asks the stored raw response each time it is called.
 */
package com.baidu.netdisk.cloudfile.io.model;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.model.VerifyParam;
import com.baidu.netdisk.network.response.BaseResponse;

import java.util.ArrayList;

/**
 * 创建一个和文件管理相关的任务及操作后的返回结果
 */
public class FileManagerResult {

    public static final String TAG = "FileManagerResult";

    public int mErrno;

    public int mLimitNum;

    public BaseResponse mRawResponse;

    public long mTaskId;

    public ArrayList<String> mPaths;

    public ArrayList<InfoResponse> mInfoResponses;

    public String mErrorPath;

    public VerifyParam verifyParam;

    public FileManagerResult(@NonNull final ManageResponse response) {
        DebugLog.d("TaskQueryTip", "ManageResponse = " + response.toString());
        mErrno = response.errno;
        mLimitNum = response.num_limit;
        mTaskId = response.taskid;
        mRawResponse = response;
        mErrorPath = response.path;
        // verifyParam is built only when the response reports it needs a verification code;
        // otherwise it stays null and getVerifyParam returns null.
        if (mRawResponse.needVcode()) {
            verifyParam = new VerifyParam(response.mCType, response.mCKey, response.mVerifyDialogTips);
        }
    }

    /**
     * This constructor is for responses other than ManageResponse. mErrorPath and verifyParam stay
     * null here, even if needVerifyCode later returns true.
     */
    public FileManagerResult(final long taskId,
                             final int errno,
                             final int limit,
                             @NonNull final BaseResponse response) {
        mTaskId = taskId;
        mErrno = errno;
        mLimitNum = limit;
        mRawResponse = response;
    }

    public VerifyParam getVerifyParam() {
        return verifyParam;
    }

    public boolean needVerifyCode() {
        return mRawResponse.needVcode();
    }

    public ArrayList<String> getPaths() {
        return mPaths;
    }

    public void setPaths(final ArrayList<String> paths) {
        mPaths = paths;
    }

    public ArrayList<InfoResponse> getInfoResponses() {
        return mInfoResponses;
    }

    public void setInfoResponses(final ArrayList<InfoResponse> responses) {
        mInfoResponses = responses;
    }

    public long getTaskId() {
        return mTaskId;
    }

    public int getErrno() {
        return mErrno;
    }

    public int getNumLimit() {
        return mLimitNum;
    }

    public BaseResponse getRawResponse() {
        return mRawResponse;
    }

    public String getErrorPath() {
        return mErrorPath;
    }

}
