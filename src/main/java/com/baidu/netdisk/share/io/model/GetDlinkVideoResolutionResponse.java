/*
 * Wraps a reply that adds one VideoDurationMetas value, info, to the fields inherited from
 * BaseResponse.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.network.response.BaseResponse;

public class GetDlinkVideoResolutionResponse extends BaseResponse {

    public static final String TAG = "GetDlinkVideoResolutionResponse";

    public VideoDurationMetas info;

}
