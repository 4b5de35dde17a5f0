/*
 * Holds the array of app entries parsed from a list response; unlike its elements, it is not
 * Parcelable.
 */
package com.baidu.netdisk.strengthenapp.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

import java.util.Arrays;

public class StrengthenAppListResponse extends BaseResponse {

    public static final String TAG = "StrengthenAppListResponse";

    public StrengthenAppInfo[] list;

    public StrengthenAppListResponse(){
        super();
    }

    @Override
    public String toString() {
        // A null list prints as list=null, because Arrays.toString returns "null" for it.
        return "StrengthenAppListResponse [list=" + Arrays.toString(list) + "]";
    }
}
