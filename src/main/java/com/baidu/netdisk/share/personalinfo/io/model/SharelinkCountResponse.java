/*
 * Response type with no fields of its own, so Gson fills only what BaseResponse declares.
 */
package com.baidu.netdisk.share.personalinfo.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class SharelinkCountResponse extends BaseResponse {
    public static final String TAG = "SharelinkCountResponse";

    public SharelinkCountResponse() {
    }
}
