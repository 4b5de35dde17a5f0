/*
 * Holds the server's reply to a file operation, with Gson mapping JSON keys such as
 * target_file_nums, ctype, cmsg and ckey onto the fields; toString gives a short log summary.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 
 * 文件操作响应结构体
 *
 */
public class ManageResponse extends BaseResponse {

    public InfoResponse[] info;

    public long taskid;

    @SerializedName("target_file_nums")
    public int fileNumber;

    @SerializedName("path")
    public String path;
    /**
     * 用于用户鉴权，表明用户在做何种验证
     */
    @SerializedName("ctype")
    public String mCType;
    /**
     * 弹框提示
     */
    @SerializedName("cmsg")
    public String mVerifyDialogTips;
    /**
     * 用于用户鉴权
     */
    @SerializedName("ckey")
    public String mCKey;

    public int num_limit; // 批量操作的数量限制

    @Override
    public String toString() {
        // Drops the info part when info is null, printing only errno, taskid and path; fileNumber,
        // num_limit and the verification fields never appear.
        return "{'errno':" + errno + " taskid:" + taskid
                + (info == null ? "" : ", 'info':" + Arrays.toString(info))
                + " path:" + path + "}";
    }
}
