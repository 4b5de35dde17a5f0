/*
 * Gson-mapped response to the cloud album request, adding a version flag and maximum directory and
 * file counts to the shared BaseResponse fields.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 请求云端相册接口响应的数据
 */
public class AlbumConfigureInformation extends BaseResponse {
    public AlbumConfigureInformation() { }
    @SerializedName("newversion")
    public boolean newVersion;
    @SerializedName("maxDirNum")
    public int maxDirNum;
    @SerializedName("maxFileNum")
    public int maxFileNum;
}
