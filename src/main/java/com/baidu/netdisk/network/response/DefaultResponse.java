/*
 * Concrete response type that adds nothing to BaseResponse and can be created with no arguments.
 */
package com.baidu.netdisk.network.response;

public class DefaultResponse extends BaseResponse {

    public DefaultResponse() {
    }
}
