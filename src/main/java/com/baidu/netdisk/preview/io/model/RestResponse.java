/*
 * Base of the preview REST replies that maps the request id, error code and error message from
 * JSON and prints all three in toString.
 */
package com.baidu.netdisk.preview.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RestResponse extends BaseResponse{

    public static final String TAG = "Rest";

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;


    public RestResponse(){

    }

    /**
     * Builds key:value pairs joined by commas; for example, request id 7, code 0 and no message
     * give request_id:7,error_code:0,error_msg:null.
     */
    @Override
    public String toString() {

            StringBuilder sb = new StringBuilder();
            sb.append("request_id");
            sb.append(':');
            sb.append(requestId);
            sb.append(',');
            sb.append("error_code");
            sb.append(':');
            sb.append(errorCode);
            sb.append(',');
            sb.append("error_msg");
            sb.append(':');
            sb.append(errorMsg);
            return sb.toString();
    }
}
