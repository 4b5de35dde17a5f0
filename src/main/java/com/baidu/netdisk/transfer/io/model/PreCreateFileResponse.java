package com.baidu.netdisk.transfer.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * precreate's answer. Return type 2: the server already has the bytes and the file is made (info
 * holds it); 1: the upload session (uploadid) and the indexes of the blocks still to send.
 */
public class PreCreateFileResponse extends BaseResponse {

    public static final int RETURN_TYPE_UPLOAD = 1;

    public static final int RETURN_TYPE_EXISTS = 2;

    @SerializedName("return_type")
    public int returnType;

    @SerializedName("path")
    public String path;

    @SerializedName("uploadid")
    public String uploadId;

    @SerializedName("block_list")
    public List<Integer> blockList;

    @SerializedName("info")
    public JsonObject info;
}
