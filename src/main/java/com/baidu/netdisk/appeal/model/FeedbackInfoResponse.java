/*
 * Adds nothing to BaseResponse; it only types a feedback submission's result.
 */
package com.baidu.netdisk.appeal.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class FeedbackInfoResponse extends BaseResponse{
    public FeedbackInfoResponse() {
    }
}
