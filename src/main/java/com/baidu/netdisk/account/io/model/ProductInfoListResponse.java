/*
 * Response model that Gson fills from a product list reply. It adds the product list, the server's
 * current time, level info and a reminder to the fields of BaseResponse. The constructor runs the
 * superclass constructor first, then may hand construction to the interceptor. toString likewise
 * returns the interceptor's string when the interceptor yields one.
 */
package com.baidu.netdisk.account.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 商品列表响应
 */
public class ProductInfoListResponse extends BaseResponse {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    
    /** 商品列表 */
    @SerializedName("product_infos")
    public ArrayList<ProductInfo> infoList;

    /** 服务器当前时间 */
    @SerializedName("currenttime")
    public long serverCurrentTime;
    
    /** 等级信息 */
    @SerializedName("level_info")
    public LevelInfo levelInfo;
    
    /** 提示信息 */
    @SerializedName("reminder")
    public Reminder reminder;

    public ProductInfoListResponse() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext _updateInit = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, _updateInit);
            if ((_updateInit.flag & 1) != 0) {
                int flag = (_updateInit.flag & 2);
                _updateInit.thisArg = this;
                interceptable.invokeInitBody(65536, _updateInit);
                return;
            }
        }
    }
    
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Builds a one-line summary that leaves out a null infoList or reminder, while
        // serverCurrentTime, a primitive, always prints; levelInfo is not part of the output. For
        // example, an empty list and time 5 with no reminder gives ProductInfoListResponse
        // [infoList=[], serverCurrentTime=5].
        StringBuilder str = new StringBuilder();
        str.append("ProductInfoListResponse [");
        str.append(infoList != null ? "infoList=" + infoList + ", " : "");
        str.append("serverCurrentTime=").append(serverCurrentTime);
        str.append(reminder != null ? "reminder=" + reminder + "," : "");
        str.append("]");
        return str.toString();
    }
}
