/*
 * Reply to an unzip status query, adding a numeric status to the common REST error fields.
 */
package com.baidu.netdisk.preview.io.model;

import com.google.gson.annotations.SerializedName;

public class QueryUnzipStatusResponse extends RestResponse{

    @SerializedName("status")
    public int status;


}
