package com.baidu.netdisk.transfer.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/** create's answer: the file the uploaded blocks were joined into. */
public class CreateFileResponse extends BaseResponse {

    @SerializedName("fs_id")
    public long fsId;

    @SerializedName("path")
    public String path;

    @SerializedName("server_filename")
    public String serverFilename;

    @SerializedName("size")
    public long size;

    @SerializedName("md5")
    public String md5;

    @SerializedName("ctime")
    public long ctime;

    @SerializedName("mtime")
    public long mtime;
}
