package com.baidu.netdisk.network.response;

/**
 * 一次请求的应答正文，交给 IApiResultParseable 解析
 */
public class ApiResponse {

    private final String mContent;

    public ApiResponse(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
