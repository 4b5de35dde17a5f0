/*
 * Maps a JSON reply's "cluster" object and "data" array onto a data class extending BaseResponse;
 * both are nullable, so either key may be missing.
 */
package com.baidu.netdisk.businessplatform.io.model

import com.baidu.netdisk.account.io.model.ProductInfo
import com.baidu.netdisk.cloudfile.io.model.ProductCluster
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class ProductStateResponse(
    @SerializedName("cluster") val cluster: ProductCluster?,
    @SerializedName("data") val products: List<ProductInfo>?
) : BaseResponse()
