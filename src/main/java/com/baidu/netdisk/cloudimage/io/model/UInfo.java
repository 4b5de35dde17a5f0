/*
 * Gson response model with two integer status flags, constants for the values 0, 1 and 2, and a
 * finished-state check.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 人工智能图片查询状态
 *
 */
public class UInfo extends BaseResponse {
    public final static String TAG = "UInfo";

    /**
     * 标记位0,表明所有的图片并未全部拉取到本地
     */
    public final static int NOT_FINISH = 0;

    /**
     * 首次执行表明所有的图片开始
     */
    public final static int RUNNING = 1;

    /**
     * 标记位2,表明所有的图片已经拉取完毕
     */
    public final static int FINISH = 2;

    @SerializedName("lt_flag")
    public int status;

    @SerializedName("lt_ex_flag")
    public int extatus;

    /**
     * 判断状态是否为已完成
     */
    public static boolean isFinish(final int status){
        // Only the value 2 passes, so NOT_FINISH, RUNNING and any unknown code all count as
        // unfinished.
        return FINISH == status;
    }
}
