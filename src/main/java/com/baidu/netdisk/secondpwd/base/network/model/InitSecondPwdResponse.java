/*
 * An empty subclass of BaseResponse that gives this response its own type while adding no fields
 * or behavior.
 */
package com.baidu.netdisk.secondpwd.base.network.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class InitSecondPwdResponse extends BaseResponse {
    public static final String TAG = "InitSecondPwdResponse";

    public InitSecondPwdResponse() {
    }
}
