/*
 * A reply type that adds only a no-argument constructor to BaseResponse.
 */
package com.baidu.netdisk.speed.io.modle;

import com.baidu.netdisk.network.response.BaseResponse;

public class ReportInfoResponse extends BaseResponse {

    public ReportInfoResponse() {

    }
}
