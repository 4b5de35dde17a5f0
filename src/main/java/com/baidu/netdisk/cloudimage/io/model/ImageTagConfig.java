/*
 * Gson target for a tag listing response: BaseResponse fields plus the list of ImageTag entries.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImageTagConfig extends BaseResponse{

    @SerializedName("list")
    public ArrayList<ImageTag> list;
}
