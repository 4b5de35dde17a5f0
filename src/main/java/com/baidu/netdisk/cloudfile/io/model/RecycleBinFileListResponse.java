/*
 * Holds the server's recycle bin listing as an array of CloudFile, plus a timestamp and the ctype,
 * cmsg and ckey verification fields.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 
 * 回收站文件列表获取响应体
 *
 */
public class RecycleBinFileListResponse extends BaseResponse {

    /**
     * Without SerializedName, Gson matches this to the JSON key list.
     */
    public CloudFile[] list;

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    public long timestamp;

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


    @Override
    public String toString() {
        // Arrays.toString prints null when list is absent; timestamp and verification fields are
        // not shown.
        return "RecycleBinFileListResponse [list=" + Arrays.toString(list) + "]";
    }

}
