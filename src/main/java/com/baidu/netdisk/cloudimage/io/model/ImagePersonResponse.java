/*
 * Gson target for a paged person listing: the parsed persons plus a flag saying whether more pages
 * remain.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImagePersonResponse extends BaseResponse{

    @SerializedName("list")
    public ArrayList<ImagePerson> list;

    @SerializedName("has_more")
    public boolean hasMore;
}
