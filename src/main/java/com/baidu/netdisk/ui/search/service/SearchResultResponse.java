/*
 * Top-level Gson model of the reply: the base response fields plus the structured query bin under
 * "query".
 */
package com.baidu.netdisk.ui.search.service;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchResultResponse extends BaseResponse implements Serializable {
    @SerializedName("query")
    public SearchResultQueryBin mQuery;
}
