/*
 * Reply model holding an array of VideoDurationMetas entries in info, alongside inherited response
 * fields.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class GetPcsVideoResolutionResponse extends BaseResponse {
    
    public static final String TAG = "GetVideoResolution";
    public VideoDurationMetas[] info;

}
