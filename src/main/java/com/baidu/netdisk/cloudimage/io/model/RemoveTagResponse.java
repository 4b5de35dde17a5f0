/*
 * Gson target for a tag removal response, holding the ids reported under succ_list.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemoveTagResponse extends BaseResponse{

    @SerializedName("succ_list")
    public ArrayList<Long> successList;
}
