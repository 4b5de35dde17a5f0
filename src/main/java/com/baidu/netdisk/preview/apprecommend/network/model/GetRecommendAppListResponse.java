/*
 * Gson target for the list reply: the inherited errno plus the recommended apps under "list", null
 * if the key is absent.
 */
package com.baidu.netdisk.preview.apprecommend.network.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetRecommendAppListResponse extends BaseResponse {

    public final static String TAG = "GetRecommendAppListResponse";

    @SerializedName("list")
    public ArrayList<RecommendApp> list;


}
